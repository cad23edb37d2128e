/*
 * Two-option dialog that passes a tap on the yes or no area to an optional listener and then hides
 * itself. With no listener set, a tap only hides the dialog.
 */
package com.welvifen.mods.mcpemaps.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvifen.mods.mcpemaps.R;

public class DialogRewared extends Dialog {

    @BindView(R.id.relativeYes)
    RelativeLayout relativeYes;
    @BindView(R.id.relativeNo)
    RelativeLayout relativeNo;
    OnClickOptionListener onClickOptionListener;


    public interface OnClickOptionListener {
        void clickYes();

        void clickNo();
    }

    /**
     * Replaces any earlier listener, and it can be set before or after showing; passing null turns
     * callbacks off.
     */
    public void setOnClickOptionListener(OnClickOptionListener onClickOptionListener) {
        this.onClickOptionListener = onClickOptionListener;
    }

    public DialogRewared(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rewred);
        ButterKnife.bind(this);

    }

    /**
     * The listener runs before hide(), so the dialog is still showing during the callback. hide()
     * keeps the dialog alive, so it can be shown again.
     */
    @OnClick({R.id.relativeYes, R.id.relativeNo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeYes:
                if (onClickOptionListener != null) onClickOptionListener.clickYes();
                hide();
                break;
            case R.id.relativeNo:
                if (onClickOptionListener != null) onClickOptionListener.clickNo();
                hide();
                break;
        }
    }
}
