/*
 * Screen that shows settings: it inflates a layout with a container, then uses the support
 * FragmentManager to place a Fragment_Settings built from a bundle into it.
 */
package com.lorvoza.source.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.lorvoza.source.R;
import com.lorvoza.source.settings.Fragment_Settings;

public class Activity_Info extends AppCompatActivity {
    protected FragmentManager mFragmentManager; // To manage the Fragments


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        mFragmentManager = getSupportFragmentManager();
        // Use bundle if needed to pass parameter to fragment
        Bundle bundleData = new Bundle();
        bundleData.putSerializable("", "");
        Fragment_Settings frgAccount = Fragment_Settings.getInstance(bundleData);
        // replace removes any fragment already in the container, so there is one settings fragment
        // even after the activity is recreated; commit runs asynchronously after onCreate returns.
        mFragmentManager.beginTransaction().replace(R.id.container_account, frgAccount).commit();

    }
}
