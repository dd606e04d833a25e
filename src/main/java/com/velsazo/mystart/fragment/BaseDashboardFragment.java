/*
 * Dashboard widget contract: reload data on request and after network reconnects.
 */
package com.velsazo.mystart.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseDashboardFragment extends Fragment {

    public abstract void onNetworkConnected();

    public abstract void getData();

}
