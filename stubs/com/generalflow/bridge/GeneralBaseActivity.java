package com.generalflow.bridge;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the generalflow bridge SDK's base activity, which no registry serves. It takes the
 * portal button and hands it to the subclass; the SDK's portal itself is not rebuilt.
 */
public abstract class GeneralBaseActivity extends AppCompatActivity {

    protected TextView pButton;

    public void registerPButton(TextView button) {
        pButton = button;
        manageButton();
    }

    protected abstract void manageButton();
}
