/*
 * A dialog without a title, built from the custom_dialog layout, whose OK button dismisses it.
 */
package evnolor.com.evnolor.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import evnolor.com.evnolor.R;

/**
 * Says that no lock password is set yet; its button closes it.
 */
public class CustomDialogClass extends Dialog implements View.OnClickListener {

    public CustomDialogClass(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request has to come before setContentView; the platform rejects it once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        findViewById(R.id.btnDialogOk).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
