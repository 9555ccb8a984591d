package app.ui.activity;

import android.os.Bundle;

import app.ui.res.LayoutProvider;

import e.b.k.l_2;

public abstract class BaseLayoutActivity extends l_2 implements LayoutProvider {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With 0, no content view is set and initViews never runs.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            initViews();
        }
    }
}
