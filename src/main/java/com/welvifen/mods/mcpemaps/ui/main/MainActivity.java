/*
 * Shows the shared Common.maps list through the favourites adapter and opens screens from it.
 * Common.maps must already be filled when onCreate runs, since both the adapter and the row tap
 * handler read it.
 */
package com.welvifen.mods.mcpemaps.ui.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvifen.mods.mcpemaps.R;
import com.welvifen.mods.mcpemaps.common.Common;
import com.welvifen.mods.mcpemaps.ui.detail.DetailActivity;
import com.welvifen.mods.mcpemaps.ui.favorite.Favorite;
import com.welvifen.mods.mcpemaps.ui.favorite.adapter.AdapterFavotite;

/**
 * Lists Common.maps; a tap opens the map's detail, and the button opens the favourites.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdapterFavotite adapter = new AdapterFavotite(this, Common.maps);
        // The handler looks the map up in Common.maps by position when the row is tapped, so the
        // list must keep the adapter's order. MapData is Serializable, so it can go into the
        // Intent as extra "data".
        adapter.setOnItemClick(position ->
                startActivity(new Intent(this, DetailActivity.class).putExtra("data", Common.maps.get(position))));
        RecyclerView recyclerMaps = findViewById(R.id.recyclerMaps);
        recyclerMaps.setLayoutManager(new LinearLayoutManager(this));
        recyclerMaps.setAdapter(adapter);
        findViewById(R.id.btnFavorite).setOnClickListener(view -> startActivity(new Intent(this, Favorite.class)));
    }
}
