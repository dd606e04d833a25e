/*
 * Offers a picker of environments from R.array.environment_array, shown only when the integer
 * resource environment_type is 0 and otherwise kept GONE. Each selection is first stored in the
 * EnvironmentUtils instance and then passed to the optional environment and credentials listeners.
 * In the layout editor the setup is skipped entirely.
 */
package com.velsazo.mystart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import com.velsazo.mystart.R;
import com.velsazo.mystart.interfaces.CredentialsListener;
import com.velsazo.mystart.interfaces.EnvironmentListener;
import com.velsazo.mystart.util.EnvironmentUtils;

public class EnvironmentSpinner extends AppCompatSpinner implements AdapterView.OnItemSelectedListener {

    private CredentialsListener mCredentialsListener;
    private EnvironmentListener mEnvironmentListener;

    public EnvironmentSpinner(Context context) {
        super(context);
        setValues();
    }

    public EnvironmentSpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setValues();
    }

    public EnvironmentSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setValues();
    }

    public void setEnvironmentListener(EnvironmentListener environmentListener) {
        mEnvironmentListener = environmentListener;
    }

    public void setCredentialsListener(CredentialsListener credentialsListener) {
        mCredentialsListener = credentialsListener;
    }

    private void setValues() {
        // In edit mode neither the resources nor the visibility are touched, leaving the view as
        // the layout declares it.
        if (!isInEditMode()) {
            setVisibility(GONE);
            if (getResources().getInteger(R.integer.environment_type) == 0) {
                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                        R.array.environment_array, R.layout.spinner_item_layout);
                setAdapter(adapter);
                setSelection(0);
                setOnItemSelectedListener(this);
                setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position is the index into environment_array. Credentials are requested only after this
        // call has stored the new position.
        EnvironmentUtils.getInstance(getResources()).setTestEnvironment(position);
        if (mEnvironmentListener != null) {
            mEnvironmentListener.onEnvironmentChange(position);
        }
        if (mCredentialsListener != null) {
            mCredentialsListener.updateCredentials(
                    EnvironmentUtils.getInstance(getResources()).getTestCredentials());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }
}
