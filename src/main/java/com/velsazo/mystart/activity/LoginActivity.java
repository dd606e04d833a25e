/*
 * Login screen where the user types a username and password or takes test credentials from an
 * environment spinner. Views and listeners are wired in onAttachedToWindow, not onCreate, so
 * login, updateLoginButton and the spinner callbacks depend on fields set there. login() sends the
 * trimmed values through UserManager while a modal progress dialog is shown. On success the
 * overview screen replaces this one; on failure the error text is shown as a toast and the form
 * stays.
 */
package com.velsazo.mystart.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velsazo.mystart.R;
import com.velsazo.mystart.helper.ConfigHelper;
import com.velsazo.mystart.interfaces.ConfigDelegate;
import com.velsazo.mystart.interfaces.CredentialsListener;
import com.velsazo.mystart.interfaces.EnvironmentListener;
import com.velsazo.mystart.manager.UserManager;
import com.velsazo.mystart.model.TestingCredentials;
import com.velsazo.mystart.network.ManagerCallback;
import com.velsazo.mystart.storage.Storage;
import com.velsazo.mystart.util.Utils;
import com.velsazo.mystart.view.EnvironmentSpinner;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class LoginActivity extends AppCompatActivity implements CredentialsListener, EnvironmentListener, ConfigDelegate {
    private ConfigHelper configHelper;

    private RelativeLayout relativeLayoutLoginContainer;
    private EditText editTextUsername;
    private EditText editTextPassword;
    private Button buttonLogin;

    private EnvironmentSpinner environmentSpinner;

    /**
     * The fields Utils.areRequiredFieldsPopulated checks before login sends anything; filled in
     * onAttachedToWindow.
     */
    private ArrayList<EditText> requiredFields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Add layout
        setContentView(R.layout.activity_login);

        // This activity is passed both as context and as the ConfigDelegate whose onConfigLoaded
        // and onConfigError methods are declared below; onEnvironmentChange reuses this helper.
        configHelper = new ConfigHelper(this, this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.translucentBar));
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Setup layout
        relativeLayoutLoginContainer = findViewById(R.id.linear_layout_login_container);
        LinearLayout linearLayoutUsernameWrapper = findViewById(R.id.linear_layout_username_wrapper);
        LinearLayout linearLayoutPasswordWrapper = findViewById(R.id.linear_layout_password_wrapper);
        buttonLogin = findViewById(R.id.button_login);
        editTextUsername = findViewById(R.id.edit_text_username);
        editTextPassword = findViewById(R.id.edit_text_password);

        environmentSpinner = findViewById(R.id.environment_spinner);

        // Toggle hints and login button on input
        editTextUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint disappears once there is any text and returns when the field is
                // emptied, and the button state is recomputed on every edit.
                editTextUsername.setHint(s.length() > 0 ? null : getString(R.string.activity_login_username));
                updateLoginButton();
            }
        });

        editTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editTextPassword.setHint(s.length() > 0 ? null : getString(R.string.activity_login_password));
                updateLoginButton();
            }
        });

        requiredFields = new ArrayList<>();
        requiredFields.add(editTextUsername);
        requiredFields.add(editTextPassword);

        // This activity receives the spinner's callbacks through updateCredentials and
        // onEnvironmentChange below.
        environmentSpinner.setCredentialsListener(this);
        environmentSpinner.setEnvironmentListener(this);

        // Click events
        buttonLogin.setOnClickListener(v -> login());

        // Enter or D-pad center submits on key down only, so one press triggers one login;
        // returning true consumes the key so the field does not handle it as well.
        editTextPassword.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    login();
                    return true;
                }
            }
            return false;
        });

        // Tapping the background hides the keyboard and moves focus to the container.
        relativeLayoutLoginContainer.setOnClickListener(v -> clearFocusAndHideKeyboard());

        // Gaining focus replays a click, so moving focus to the container by code also runs
        // clearFocusAndHideKeyboard.
        relativeLayoutLoginContainer.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                relativeLayoutLoginContainer.performClick();
            }
        });

        // A tap anywhere on a field's wrapper focuses that field and opens the keyboard, not just
        // a tap on the EditText itself.
        linearLayoutUsernameWrapper.setOnClickListener(v -> {
            editTextUsername.requestFocus();
            Utils.showSoftKeyboard(this, editTextUsername);
        });

        linearLayoutPasswordWrapper.setOnClickListener(v -> {
            editTextPassword.requestFocus();
            Utils.showSoftKeyboard(this, editTextPassword);
        });

        // Called once here so the button matches the field contents before any edit.
        updateLoginButton();
    }

    private void login() {
        // When this check fails, no dialog shows and no request is made.
        if (Utils.areRequiredFieldsPopulated(requiredFields, this)) {

            // Show dialog
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.activity_login_progress));
            progressDialog.setIndeterminate(true);
            // The dialog cannot be dismissed, so a second login cannot start while one is pending.
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Both values are trimmed, matching the trimmed lengths updateLoginButton checks.
            UserManager.login(editTextUsername.getText().toString().trim(), editTextPassword.getText().toString().trim(), getResources(), new ManagerCallback() {
                @Override
                public void onSuccess() {
                    progressDialog.dismiss();
                    Intent it = new Intent(LoginActivity.this, OverviewActivity.class);
                    startActivity(it);
                    // finish removes the login screen so going back from the overview does not
                    // return here.
                    finish();
                }

                @Override
                public void onError(String error) {
                    progressDialog.dismiss();
                    Toast.makeText(LoginActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            });

        }

        // This runs whether or not a request started, moving focus to the container, whose focus
        // listener then hides the keyboard.
        relativeLayoutLoginContainer.requestFocus();
    }

    private void updateLoginButton() {
        // The button needs a non-blank username and a password of at least three characters after
        // trimming: "ab" keeps it off, " abc " turns it on.
        boolean enabled = editTextUsername.getText().toString().trim().length() > 0 && editTextPassword.getText().toString().trim().length() > 2;
        buttonLogin.setEnabled(enabled);
        buttonLogin.setAlpha(enabled ? 1f : 0.5f);
    }

    private void clearFocusAndHideKeyboard() {
        Utils.hideSoftKeyboard(this, getCurrentFocus());
        relativeLayoutLoginContainer.requestFocus();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onEnvironmentChange(int environment) {
        configHelper.getConfig(true);
    }

    @Override
    public void updateCredentials(TestingCredentials credentials) {
        // Setting the text fires the watchers above, so hints and the button update as if the user
        // had typed.
        editTextUsername.setText(credentials.getUsername());
        editTextPassword.setText(credentials.getPassword());
        // The override flag is stored in the shared Storage instance rather than in this activity.
        Storage.getInstance().setIsAccessTokenOverridden(credentials.overrideAccessToken());
    }

    @Override
    public void onConfigLoaded() {

    }

    @Override
    public void onConfigError() {

    }

}
