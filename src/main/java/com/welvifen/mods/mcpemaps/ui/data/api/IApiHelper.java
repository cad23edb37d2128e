/*
 * Contract for the remote data calls, each reporting back through a CallBackData that receives
 * either a typed value or a failure message.
 */
package com.welvifen.mods.mcpemaps.ui.data.api;

import com.welvifen.mods.mcpemaps.ui.data.api.model.MapData;

import java.util.List;

public interface IApiHelper {

   void getMap(CallBackData<List<MapData>>callBackData);
   void getAds(CallBackData<String>callBackData);

   interface CallBackData<V>
   {
      void onSuccess(V value);
      void onFailed(String sms);
   }
}
