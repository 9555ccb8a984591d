/*
 * Renders the consent screen's list rows, one per Element, each showing a name and a description.
 * Rows for Purpose elements also get a switch that writes the user's choice straight back into
 * that Purpose; other rows hide the switch. Each row's details button passes the element to the
 * owning ConsentActivity, which opens the dialog matching its kind.
 */
package com.taltator.addapptr.consent;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.taltator.addapptr.ConsentActivity;
import com.taltator.addapptr.R;
import com.taltator.addapptr.module.Logger;

import java.util.List;

public class ConsentActivityListAdapter extends ArrayAdapter<ConsentActivityListAdapter.Element> {

    public ConsentActivity consentActivity;

    public ConsentActivityListAdapter(ConsentActivity consentActivity,
                                      List<Element> elements) {
        // The resource id -1 is never used for inflation, because getView builds every row itself.
        super(consentActivity, -1, elements);
        this.consentActivity = consentActivity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final Element element = getItem(position);
        if (element == null) {
            Logger.e(this, "Element is null!");
            // A null item yields an empty placeholder view instead of a row.
            return new View(getContext());
        }

        // Recycled rows are reused as they are, so every field and listener below is reset for the
        // current element.
        if (view == null) {
            view = consentActivity.getLayoutInflater().inflate(R.layout.aatkit_consent_activity_list_element, parent, false);
        }
        TextView title = (TextView) view.findViewById(R.id.title);
        Switch purposeSwitch = (Switch) view.findViewById(R.id.purposeSwitch);
        TextView descriptionView = (TextView) view.findViewById(R.id.descriptionView);
        Button detailsButton = (Button) view.findViewById(R.id.detailsButton);

        title.setText(element.getName());
        descriptionView.setText(element.getDescription());
        if (element instanceof Purpose) {
            purposeSwitch.setVisibility(View.VISIBLE);
            final Purpose purpose = (Purpose) element;
            // Cleared before setChecked so that updating a recycled switch does not fire the
            // previous row's listener and change another purpose.
            purposeSwitch.setOnCheckedChangeListener(null);
            purposeSwitch.setChecked(purpose.isEnabled());
            purposeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    purpose.setEnabled(isChecked);
                }
            });
        } else {
            purposeSwitch.setVisibility(View.GONE);
        }

        detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (element instanceof Purpose) {
                    // IAB purposes get their own detail dialog; all other purposes share a single
                    // simple consent dialog.
                    if (((Purpose) element).isIAB()) {
                        consentActivity.showPurposeDetailsDialog((Purpose) element);
                    } else {
                        consentActivity.showSimpleConsentDetailsDialog();
                    }
                } else if (element instanceof Feature) {
                    consentActivity.showFeatureDetailsDialog((Feature) element);
                } else if (Logger.isLoggable(Log.ERROR)) {
                    Logger.e(this, "Element is not an instance of Feature or Purpose!");
                }
            }
        });

        return view;
    }

    /**
     * Common interface for Purpose and Feature rows; getView chooses its behaviour by checking the
     * concrete type.
     */
    public interface Element {
        String getName();

        String getDescription();
    }

}
