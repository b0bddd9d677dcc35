/*
 * Shows the app's settings screen from an XML preference resource and reacts to taps on three
 * keyed entries. onCreatePreferences seeds stored defaults, inflates the preference tree and
 * registers the fragment as the click listener, so every tap arrives in onPreferenceTreeClick.
 * There, the "info" and "support" keys each open a dialog with a close button, and "terms_of_use"
 * hands a web address to an activity that can view it.
 */
package com.lorvoza.source.settings;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.XmlRes;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import com.lorvoza.source.R;
import com.lorvoza.source.views.LorvoZaTextView;

public class Fragment_Settings extends PreferenceFragmentCompat implements PreferenceManager.OnPreferenceTreeClickListener
{
    final @XmlRes
    int SETTINGS_RES_ID = R.xml.preferences;

    /**
     * Factory that attaches the caller's bundle as the fragment arguments, which the system keeps
     * when it recreates the fragment.
     */
    public static Fragment_Settings getInstance(Bundle args)
    {
        final Fragment_Settings fragment_settings = new Fragment_Settings();
        fragment_settings.setArguments(args);
        return fragment_settings;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
    {
        // With readAgain set to false, defaults from the XML are written only the first time, so
        // values the user has already changed are kept.
        PreferenceManager.setDefaultValues(getContext(), R.xml.preferences, false);
        addPreferencesFromResource(R.xml.preferences);

        getPreferenceManager().setOnPreferenceTreeClickListener(this);
        getPreferenceManager().findPreference("info");
        getPreferenceManager().findPreference("support");
        getPreferenceManager().findPreference("terms_of_use");
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference)
    {
        // Each clickable preference needs a key here, because a switch on a null string throws
        // NullPointerException.
        switch (preference.getKey())
        {
            case "info":

                final Dialog dialog = new Dialog(getContext());
                dialog.setContentView(R.layout.dialog_info);
                dialog.setTitle(getString(R.string.settings_info));

                final LorvoZaTextView txt = (LorvoZaTextView) dialog.findViewById(R.id.textView9);
                Button dialogButton = (Button) dialog.findViewById(R.id.btnDialogClose);

                // if button is clicked, close the custom dialog
                dialogButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                });

                dialog.show();

                break;

            case "terms_of_use":

                String url = "http://vendor-site.example/terms-of-use";
                // ACTION_VIEW with an http Uri lets the system choose a browser; if no activity
                // can handle it, startActivity throws ActivityNotFoundException.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

                break;

            case "support":

                final Dialog dialogS = new Dialog(getContext());
                dialogS.setContentView(R.layout.dialog_support);
                dialogS.setTitle(getString(R.string.settings_support));

                final LorvoZaTextView txtSupport = (LorvoZaTextView) dialogS.findViewById(R.id.textView19);

                txtSupport.setText("info@vendor-site.example");

                Button dialogButtonSupport = (Button) dialogS.findViewById(R.id.btnDialogCloseSupport);

                // if button is clicked, close the custom dialog
                dialogButtonSupport.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialogS.dismiss();
                    }
                });

                dialogS.show();

                break;

        }

        // Returning false marks the click as not consumed, so the library can still run its
        // default handling for the preference.
        return false;
    }

}
