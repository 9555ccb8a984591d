/*
 * Activity base that sets the layout from getLayoutId and then calls initViews; a zero id skips
 * both, leaving subclasses to set their own content.
 */
package app.ui.activity;

import android.os.Bundle;

import app.ui.res.LayoutProvider;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseLayoutActivity extends AppCompatActivity implements LayoutProvider {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            initViews();
        }
    }
}
