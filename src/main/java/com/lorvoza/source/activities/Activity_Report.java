/*
 * Shows a report screen for one linked social account, chosen by the account-type string in the
 * launching intent's extras. onCreate takes the report and account models the application
 * singleton already holds. initViews then fills the collapsing header from the matching model and
 * builds the ordered list of row types. fillReportActionsCardContent turns each type into a
 * ReportListItemView showing avatars, a count, an empty text or random placeholder pictures.
 * Tapping a row opens a user list for premium accounts or the payment screen otherwise, with a
 * separate dialog path for hidden Instagram profiles. An interstitial ad is requested on create
 * and again on back press, and a native ad is loaded on create and on every resume.
 */
package com.lorvoza.source.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lorvoza.source.ApplicationSocial;
import com.lorvoza.source.R;
import com.lorvoza.source.models.AccountsResponseModel;
import com.lorvoza.source.models.ReportFacebookResponseModel;
import com.lorvoza.source.models.ReportInstagramResponseModel;
import com.lorvoza.source.models.ReportTwitterResponseModel;
import com.lorvoza.source.models.enums.LinkableAccountsEnum;
import com.lorvoza.source.models.enums.ReportListItemsEnum;
import com.lorvoza.source.utils.AppStartServiceCallManager;
import com.lorvoza.source.utils.SharedPreferencesManager;
import com.lorvoza.source.utils.Utils;
import com.lorvoza.source.views.ReportListItemView;
import com.lorvoza.source.views.LorvoZaButton;
import com.lorvoza.source.views.LorvoZaNetworkImageView;
import com.lorvoza.source.views.LorvoZaTextView;
import com.wooplr.spotlight.SpotlightView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Apart from the account type, all data comes from the application singleton rather than the
 * intent, so the model for the chosen platform must already be loaded there; initViews
 * dereferences its profile field at once and would throw on null.
 */
public class Activity_Report extends AppCompatActivity {

    /**
     * The cover URL is set only in the Facebook and Twitter branches of initViews, so for
     * Instagram it stays null and the null check there leaves the cover image as the layout
     * provides it.
     */
    String profileImageUrl;
    String profileCoverImageUrl;

    LorvoZaNetworkImageView coverImage;
    LorvoZaNetworkImageView profileImage;
    ImageView reportAccountLogo;
    CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appBarLayout;
    LinearLayout listItemsLayout;
    /**
     * Every per-platform branch in this class compares this string with a LinkableAccountsEnum
     * type; a value matching none leaves name and both image URLs null and the list holding
     * VISITERS only.
     */
    String accountType;
    String name;
    LorvoZaTextView followingCount;
    LorvoZaTextView followersCount;
    LorvoZaTextView userNameText;
    LorvoZaTextView followingCountText;
    LorvoZaTextView followersCountText;
    LorvoZaButton logoutButton;
    /**
     * Ordered row types for the report: initViews puts VISITERS at index 0 and, for Facebook and
     * Instagram, PHOTO_VISITS at index 1; each row's click listener reads its own entry back by
     * index.
     */
    ArrayList<String> listActionsArray = null;

    AccountsResponseModel accountsResponseModel;
    /**
     * initViews nulls the Facebook model for Instagram and Twitter and the Instagram model for
     * Facebook and Twitter, while the Twitter model is kept as loaded; the non-null checks around
     * the row click listener depend on this.
     */
    ReportFacebookResponseModel reportResponseModel;
    ReportInstagramResponseModel reportInstagramResponseModel;
    ReportTwitterResponseModel reportTwitterResponseModel;
    SharedPreferencesManager preferences;
    /**
     * One-element holder that each row's click listener overwrites with that row's type just
     * before passing it to the user list screen as the listType extra; it starts as an empty
     * string and keeps the last tapped type.
     */
    final String[] actionType = {""};

    /**
     * Created on first use by getAnalyticsTracker and reused for every later hit from this
     * activity.
     */
    private Tracker mTracker;

    /**
     * Built with this activity and used in two places: onCreate requests an interstitial, and
     * onBackPressed requests another after leaving.
     */
    AppStartServiceCallManager appStartServiceCallManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The models are read before initViews because initViews dereferences them at once, and
        // listActionsArray must exist before it adds row types.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        preferences = ApplicationSocial.getInstance().getPreferencesManager();
        reportResponseModel = ApplicationSocial.getInstance().getReportResponseModel();
        reportInstagramResponseModel = ApplicationSocial.getInstance().getReportInstagramResponseModel();
        reportTwitterResponseModel = ApplicationSocial.getInstance().getReportTwitterResponseModel();
        accountsResponseModel = ApplicationSocial.getInstance().getAccountsResponseModel();
        listActionsArray = new ArrayList<>();
        appStartServiceCallManager = new AppStartServiceCallManager(this);
        appStartServiceCallManager.showInterstitialAd();
        initViews();
        // The native ad slot is loaded here and again in onResume, which also runs right after
        // onCreate, so a fresh launch issues two load requests for the same view.
        NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void initViews() {
        // getExtras() is used without a null check, so the activity must be started with an extras
        // bundle; the string picks the platform branch below and names the analytics screen, e.g.
        // type value X gives screen name Activity_Report_X.
        accountType = getIntent().getExtras().getString("PROFILEINFO_BUNDLE_EXTRA");
        Tracker t = getAnalyticsTracker();
        t.setScreenName("Activity_Report_" + accountType);
        t.send(new HitBuilders.ScreenViewBuilder().build());
        listItemsLayout = (LinearLayout) findViewById(R.id.reportListItemLayout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);
        coverImage = (LorvoZaNetworkImageView) findViewById(R.id.coverImage);
        profileImage = (LorvoZaNetworkImageView) findViewById(R.id.profileImage);
        followingCount = (LorvoZaTextView) findViewById(R.id.followingCount);
        followersCount = (LorvoZaTextView) findViewById(R.id.followersCount);
        followingCountText = (LorvoZaTextView) findViewById(R.id.followingCountText);
        followersCountText = (LorvoZaTextView) findViewById(R.id.followersCountText);
        userNameText = (LorvoZaTextView) findViewById(R.id.userNameText);
        reportAccountLogo = (ImageView) findViewById(R.id.report_account_logo);
        logoutButton = (LorvoZaButton) findViewById(R.id.logoutButton);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBar);
        // The header is collapsed each time the views are built, whatever the layout default.
        appBarLayout.setExpanded(false);
        // VISITERS is added for every platform, so it is always the first row.
        listActionsArray.add(ReportListItemsEnum.VISITERS.getType());
        if (accountType.equals(LinkableAccountsEnum.FACEBOOK.getType())) {
            // Clearing the Instagram model keeps it out of the listener check in
            // fillReportActionsCardContent, which accepts any non-null model whose
            // isPremiumRequired is false.
            reportInstagramResponseModel = null;
            addReportOptions();
            // Follow counts are never filled for Facebook, so both numbers and their labels are
            // hidden rather than showing the layout's text.
            followingCount.setVisibility(View.INVISIBLE);
            followersCount.setVisibility(View.INVISIBLE);
            followingCountText.setVisibility(View.INVISIBLE);
            followersCountText.setVisibility(View.INVISIBLE);
            // Facebook shows first and last name joined by a space; Instagram and Twitter show the
            // handle prefixed with @, e.g. user name abc becomes @abc.
            name = reportResponseModel.profile.firstName + " " + reportResponseModel.profile.lastName;
            profileImageUrl = reportResponseModel.profile.picture;
            profileCoverImageUrl = reportResponseModel.profile.cover;
            collapsingToolbar.setBackgroundColor(getResources().getColor(R.color.facebook_blue));
        } else if (accountType.equals(LinkableAccountsEnum.INSTAGRAM.getType())) {
            reportResponseModel = null;
            addReportOptions();
            // No cover URL is taken here, so the Instagram header shows only the profile picture
            // over the Instagram background drawable.
            name = "@" + reportInstagramResponseModel.profile.userName;
            profileImageUrl = reportInstagramResponseModel.profile.picture;
            followingCount.setText(String.valueOf(reportInstagramResponseModel.profile.follows));
            followersCount.setText(String.valueOf(reportInstagramResponseModel.profile.followedBy));
            collapsingToolbar.setBackgroundResource(R.drawable.bg_instagram);
        } else if (accountType.equals(LinkableAccountsEnum.TWITTER.getType())) {
            // addReportOptions is not called for Twitter, so its list holds VISITERS only and no
            // PHOTO_VISITS row is built.
            reportResponseModel = null;
            reportInstagramResponseModel = null;
            name = "@" + reportTwitterResponseModel.profile.userName;
            profileImageUrl = reportTwitterResponseModel.profile.picture;
            followingCount.setText(String.valueOf(reportTwitterResponseModel.profile.follows));
            followersCount.setText(String.valueOf(reportTwitterResponseModel.profile.followedBy));
            collapsingToolbar.setBackgroundResource(R.drawable.bg_instagram);
            profileCoverImageUrl = reportTwitterResponseModel.profile.coverImage;
        }
        userNameText.setText(name);
        // The cover is only set when a URL was found; the profile image is set unconditionally,
        // even with a null URL.
        if (profileCoverImageUrl != null) {
            coverImage.setImageUrl(profileCoverImageUrl);
        }
        profileImage.setImageUrl(profileImageUrl);
        // Rows are built after the per-platform nulling above, because the listener check inside
        // reads which models are still non-null.
        fillReportActionsCardContent();
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountType.equals(LinkableAccountsEnum.FACEBOOK.getType())) {
                    // Logout writes null over only the shown platform's stored credentials (token,
                    // and for Twitter also the secret) and then closes the screen; the report
                    // models held by the application are not touched.
                    preferences.saveStringValue("token_facebook", null);
                } else if (accountType.equals(LinkableAccountsEnum.TWITTER.getType())) {
                    preferences.saveStringValue("token_twitter", null);
                    preferences.saveStringValue("secret_twitter", null);
                } else if (accountType.equals(LinkableAccountsEnum.INSTAGRAM.getType())) {
                    preferences.saveStringValue("token_instagram", null);
                }
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the native ad on every return to the foreground, not just on first display.
        NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * synchronized so two callers cannot each create a tracker; the first call builds it from the
     * R.xml.tracker configuration and every later call returns that same instance.
     */
    public synchronized Tracker getAnalyticsTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(R.xml.tracker);
        }
        return mTracker;
    }

    /**
     * Called only from the Facebook and Instagram branches of initViews, after VISITERS was added,
     * so PHOTO_VISITS always lands at index 1.
     */
    private void addReportOptions() {
        listActionsArray.add(ReportListItemsEnum.PHOTO_VISITS.getType());
    }

    /**
     * For each stored type, in list order, builds one row and picks the data list of the current
     * platform. Each row then follows one pattern: an empty list shows the empty text and hides
     * avatars, count and icon, while a gated profile gets placeholders from
     * fillPremiumRequiredContent. Otherwise the first one, two or three entries fill the avatar
     * slots. The order of the empty and gate checks differs per platform, as noted in each branch.
     */
    private void fillReportActionsCardContent() {
        // removeAllViewsInLayout drops the previous rows without requesting a layout pass itself;
        // the addView calls below trigger the relayout.
        listItemsLayout.removeAllViewsInLayout();
        for (int i = 0; i < listActionsArray.size(); i++) {
            ReportListItemView view = new ReportListItemView(this);
            // Utils.gerReportItemType maps the stored type string to the constant the switch
            // tests; a type with no case here falls to default and the row is still added with the
            // view's default content.
            switch (Utils.gerReportItemType(listActionsArray.get(i))) {
                case VISITERS:
                    if (accountType.equals(LinkableAccountsEnum.FACEBOOK.getType())) {
                        // For Facebook the empty check comes before the premium check, so an empty
                        // visitor list shows the empty text even on a gated profile.
                        if (reportResponseModel.report.profileVisitors.size() == 0) {
                            view.setAvatar1Visibility(false);
                            view.setAvatar2Visibility(false);
                            view.setAvatar3Visibility(false);
                            view.setActionTitle(getString(R.string.account_button_text_profile_visits));
                            view.setActionCount(String.valueOf(reportResponseModel.report.profileVisitors.size()));
                            view.setAdditionalViewersTextLayoutVisibility(false);
                            view.setEmptyText(getString(R.string.empty_text));
                            view.setEmptyTextVisibility(true);
                            view.setActionCountVisibility(false);
                            view.setActionIconVisibility(false);
                            break;
                        }
                        // A gated profile still shows the real visitor count, but with random
                        // placeholder pictures instead of the visitors' own.
                        if (reportResponseModel.profile.isPremiumRequired) {
                            fillPremiumRequiredContent(view, getString(R.string.account_button_text_profile_visits), reportResponseModel.report.profileVisitors.size());
                            break;
                        }
                        // Avatar slots follow the list size: size 1 shows one, size 2 shows two,
                        // and 3 or more show the first three; the extra-viewers text is hidden for
                        // 1 and 2 and left as the view has it for 3 or more.
                        if (reportResponseModel.report.profileVisitors.size() == 1) {
                            // Each avatar setter gets the signed-in account's isPremium flag along
                            // with the picture URL.
                            view.setAvatar1(reportResponseModel.report.profileVisitors.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2Visibility(false);
                            view.setAvatar3Visibility(false);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                        } else if (reportResponseModel.report.profileVisitors.size() == 2) {
                            view.setAvatar1(reportResponseModel.report.profileVisitors.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2(reportResponseModel.report.profileVisitors.get(1).picture, accountsResponseModel.isPremium);
                            view.setAvatar3Visibility(false);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                        } else {
                            view.setAvatar1(reportResponseModel.report.profileVisitors.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2(reportResponseModel.report.profileVisitors.get(1).picture, accountsResponseModel.isPremium);
                            view.setAvatar3(reportResponseModel.report.profileVisitors.get(2).picture, accountsResponseModel.isPremium);
                        }
                        view.setActionTitle(getString(R.string.account_button_text_profile_visits));
                        view.setActionCount(String.valueOf(reportResponseModel.report.profileVisitors.size()));
                        // The extra count is the list size minus the three avatars shown, e.g. 7
                        // visitors gives +4 and exactly 3 gives +0; sizes 1 and 2 would give +-2
                        // and +-1, but their branches hid that text.
                        view.setAdditionalActionCount("+" + String.valueOf((reportResponseModel.report.profileVisitors.size() - 3)));
                        // Only the Facebook rows show the action icon; the Instagram and Twitter
                        // branches hide it.
                        view.setActionIconVisibility(true);
                    } else if (accountType.equals(LinkableAccountsEnum.INSTAGRAM.getType())) {
                        // Instagram gates on accounInvisible, not isPremiumRequired, and checks it
                        // before emptiness, so a hidden profile with no visitors still gets a
                        // placeholder row with count 0.
                        if (reportInstagramResponseModel.profile.accounInvisible) {
                            fillPremiumRequiredContent(view, getString(R.string.account_button_text_profile_visits), reportInstagramResponseModel.report.visitorsArray.size());
                            break;
                        }
                        if (reportInstagramResponseModel.report.visitorsArray.size() == 0) {
                            view.setAvatar1Visibility(false);
                            view.setAvatar2Visibility(false);
                            view.setAvatar3Visibility(false);
                            view.setActionTitle(getString(R.string.account_button_text_profile_visits));
                            view.setActionCount(String.valueOf(reportInstagramResponseModel.report.visitorsArray.size()));
                            view.setAdditionalViewersTextLayoutVisibility(false);
                            view.setEmptyText(getString(R.string.empty_text));
                            view.setEmptyTextVisibility(true);
                            view.setActionCountVisibility(false);
                            view.setActionIconVisibility(false);
                            break;
                        }
                        if (reportInstagramResponseModel.report.visitorsArray.size() == 1) {
                            view.setAvatar1(reportInstagramResponseModel.report.visitorsArray.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2Visibility(false);
                            view.setAvatar3Visibility(false);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                        } else if (reportInstagramResponseModel.report.visitorsArray.size() == 2) {
                            view.setAvatar1(reportInstagramResponseModel.report.visitorsArray.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2(reportInstagramResponseModel.report.visitorsArray.get(1).picture, accountsResponseModel.isPremium);
                            view.setAvatar3Visibility(false);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                        } else {
                            view.setAvatar1(reportInstagramResponseModel.report.visitorsArray.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2(reportInstagramResponseModel.report.visitorsArray.get(1).picture, accountsResponseModel.isPremium);
                            view.setAvatar3(reportInstagramResponseModel.report.visitorsArray.get(2).picture, accountsResponseModel.isPremium);
                        }
                        view.setActionTitle(getString(R.string.account_button_text_profile_visits));
                        view.setActionCount(String.valueOf(reportInstagramResponseModel.report.visitorsArray.size()));
                        view.setAdditionalActionCount("+" + String.valueOf(reportInstagramResponseModel.report.visitorsArray.size() - 3));
                        view.setActionIconVisibility(false);
                    } else if (accountType.equals(LinkableAccountsEnum.TWITTER.getType())) {
                        // Twitter follows the Facebook order: emptiness first, then
                        // isPremiumRequired.
                        if (reportTwitterResponseModel.report.visitorsArray.size() == 0) {
                            view.setAvatar1Visibility(false);
                            view.setAvatar2Visibility(false);
                            view.setAvatar3Visibility(false);
                            view.setActionTitle(getString(R.string.account_button_text_profile_visits));
                            view.setAdditionalViewersTextLayoutVisibility(false);
                            view.setEmptyText(getString(R.string.empty_text));
                            view.setEmptyTextVisibility(true);
                            view.setActionCountVisibility(false);
                            view.setActionIconVisibility(false);
                            break;
                        }
                        if (reportTwitterResponseModel.profile.isPremiumRequired) {
                            fillPremiumRequiredContent(view, getString(R.string.account_button_text_profile_visits), reportTwitterResponseModel.report.visitorsArray.size());
                            break;
                        }
                        if (reportTwitterResponseModel.report.visitorsArray.size() == 1) {
                            view.setAvatar1(reportTwitterResponseModel.report.visitorsArray.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2Visibility(false);
                            view.setAvatar3Visibility(false);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                        } else if (reportTwitterResponseModel.report.visitorsArray.size() == 2) {
                            view.setAvatar1(reportTwitterResponseModel.report.visitorsArray.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2(reportTwitterResponseModel.report.visitorsArray.get(1).picture, accountsResponseModel.isPremium);
                            view.setAvatar3Visibility(false);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                        } else {
                            view.setAvatar1(reportTwitterResponseModel.report.visitorsArray.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2(reportTwitterResponseModel.report.visitorsArray.get(1).picture, accountsResponseModel.isPremium);
                            view.setAvatar3(reportTwitterResponseModel.report.visitorsArray.get(2).picture, accountsResponseModel.isPremium);
                        }
                        view.setActionTitle(getString(R.string.account_button_text_profile_visits));
                        view.setActionCount(String.valueOf(reportTwitterResponseModel.report.visitorsArray.size()));
                        view.setAdditionalActionCount("+" + String.valueOf(reportTwitterResponseModel.report.visitorsArray.size() - 3));
                        view.setActionIconVisibility(false);
                    }
                    break;
                // Filled only when the account type is Twitter; for any other type the row keeps
                // the view's defaults.
                case NEW_FOLLOWERS:
                    if (accountType.equals(LinkableAccountsEnum.TWITTER.getType())) {
                        if (reportTwitterResponseModel.report.newFollowersArray.size() == 0) {
                            view.setAvatar1Visibility(false);
                            view.setAvatar2Visibility(false);
                            view.setAvatar3Visibility(false);
                            view.setActionTitle(getString(R.string.account_button_text_new_followers));
                            view.setActionCount(String.valueOf(reportTwitterResponseModel.report.newFollowersArray.size()));
                            view.setAdditionalViewersTextLayoutVisibility(false);
                            view.setEmptyText(getString(R.string.empty_text));
                            view.setEmptyTextVisibility(true);
                            view.setActionCountVisibility(false);
                            view.setActionIconVisibility(false);
                            // Of all rows, only the empty Twitter new-followers row starts the
                            // delayed spotlight walkthrough, targeted at this row.
                            setSpotlight(view);
                            break;
                        }
                        if (reportTwitterResponseModel.profile.isPremiumRequired) {
                            fillPremiumRequiredContent(view, getString(R.string.account_button_text_new_followers), reportTwitterResponseModel.report.newFollowersArray.size());
                            break;
                        }
                        if (reportTwitterResponseModel.report.newFollowersArray.size() == 1) {
                            view.setAvatar1(reportTwitterResponseModel.report.newFollowersArray.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2Visibility(false);
                            view.setAvatar3Visibility(false);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                        } else if (reportTwitterResponseModel.report.newFollowersArray.size() == 2) {
                            view.setAvatar1(reportTwitterResponseModel.report.newFollowersArray.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2(reportTwitterResponseModel.report.newFollowersArray.get(1).picture, accountsResponseModel.isPremium);
                            view.setAvatar3Visibility(false);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                        } else {
                            view.setAvatar1(reportTwitterResponseModel.report.newFollowersArray.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2(reportTwitterResponseModel.report.newFollowersArray.get(1).picture, accountsResponseModel.isPremium);
                            view.setAvatar3(reportTwitterResponseModel.report.newFollowersArray.get(2).picture, accountsResponseModel.isPremium);
                        }
                        view.setActionTitle(getString(R.string.account_button_text_new_followers));
                        view.setActionCount(String.valueOf(reportTwitterResponseModel.report.newFollowersArray.size()));
                        view.setAdditionalActionCount("+" + String.valueOf(reportTwitterResponseModel.report.newFollowersArray.size() - 3));
                        view.setActionIconVisibility(false);
                    }
                    break;
                // Facebook and Instagram fill this row from their photoVisitors lists, while the
                // Twitter branch reads unfollowedArray under the unfollowed-me title.
                case PHOTO_VISITS:
                    if (accountType.equals(LinkableAccountsEnum.FACEBOOK.getType())) {
                        if (reportResponseModel.report.photoVisitors.size() == 0) {
                            view.setAvatar1Visibility(false);
                            view.setAvatar2Visibility(false);
                            view.setAvatar3Visibility(false);
                            view.setActionTitle(getString(R.string.account_button_text_photo_visiters));
                            view.setActionCount(String.valueOf(reportResponseModel.report.photoVisitors.size()));
                            view.setAdditionalViewersTextLayoutVisibility(false);
                            view.setEmptyText(getString(R.string.empty_text));
                            view.setEmptyTextVisibility(true);
                            view.setActionCountVisibility(false);
                            view.setActionIconVisibility(false);
                            break;
                        }
                        if (reportResponseModel.profile.isPremiumRequired) {
                            fillPremiumRequiredContent(view, getString(R.string.account_button_text_photo_visiters), reportResponseModel.report.photoVisitors.size());
                            break;
                        }
                        if (reportResponseModel.report.photoVisitors.size() == 1) {
                            view.setAvatar1(reportResponseModel.report.photoVisitors.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2Visibility(false);
                            view.setAvatar3Visibility(false);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                        } else if (reportResponseModel.report.photoVisitors.size() == 2) {
                            view.setAvatar1(reportResponseModel.report.photoVisitors.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2(reportResponseModel.report.photoVisitors.get(1).picture, accountsResponseModel.isPremium);
                            view.setAvatar3Visibility(false);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                        } else {
                            view.setAvatar1(reportResponseModel.report.photoVisitors.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2(reportResponseModel.report.photoVisitors.get(1).picture, accountsResponseModel.isPremium);
                            view.setAvatar3(reportResponseModel.report.photoVisitors.get(2).picture, accountsResponseModel.isPremium);
                        }
                        view.setActionTitle(getString(R.string.account_button_text_photo_visiters));
                        view.setActionCount(String.valueOf(reportResponseModel.report.photoVisitors.size()));
                        view.setAdditionalActionCount("+" + String.valueOf(reportResponseModel.report.photoVisitors.size() - 3));
                        view.setActionIconVisibility(true);
                    } else if (accountType.equals(LinkableAccountsEnum.INSTAGRAM.getType())) {
                        // As in the VISITERS case, Instagram checks the hidden-profile flag before
                        // emptiness.
                        if (reportInstagramResponseModel.profile.accounInvisible) {
                            fillPremiumRequiredContent(view, getString(R.string.account_button_text_photo_visiters), reportInstagramResponseModel.report.photoVisitors.size());
                            break;
                        }
                        if (reportInstagramResponseModel.report.photoVisitors.size() == 0) {
                            view.setAvatar1Visibility(false);
                            view.setAvatar2Visibility(false);
                            view.setAvatar3Visibility(false);
                            view.setActionTitle(getString(R.string.account_button_text_photo_visiters));
                            view.setActionCount(String.valueOf(reportInstagramResponseModel.report.photoVisitors.size()));
                            view.setActionIconVisibility(false);
                            view.setEmptyText(getString(R.string.empty_text));
                            view.setEmptyTextVisibility(true);
                            view.setActionCountVisibility(false);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                            break;
                        }
                        if (reportInstagramResponseModel.report.photoVisitors.size() == 1) {
                            view.setAvatar1(reportInstagramResponseModel.report.photoVisitors.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2Visibility(false);
                            view.setAvatar3Visibility(false);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                        } else if (reportInstagramResponseModel.report.photoVisitors.size() == 2) {
                            view.setAvatar1(reportInstagramResponseModel.report.photoVisitors.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2(reportInstagramResponseModel.report.photoVisitors.get(1).picture, accountsResponseModel.isPremium);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                            view.setAvatar3Visibility(false);
                        } else {
                            view.setAvatar1(reportInstagramResponseModel.report.photoVisitors.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2(reportInstagramResponseModel.report.photoVisitors.get(1).picture, accountsResponseModel.isPremium);
                            view.setAvatar3(reportInstagramResponseModel.report.photoVisitors.get(2).picture, accountsResponseModel.isPremium);
                        }
                        view.setActionTitle(getString(R.string.account_button_text_photo_visiters));
                        view.setActionCount(String.valueOf(reportInstagramResponseModel.report.photoVisitors.size()));
                        view.setAdditionalActionCount("+" + String.valueOf(reportInstagramResponseModel.report.photoVisitors.size() - 3));
                        view.setActionIconVisibility(false);
                    } else if (accountType.equals(LinkableAccountsEnum.TWITTER.getType())) {
                        // The Twitter branch keeps the emptiness-then-gate order used for its
                        // other rows.
                        if (reportTwitterResponseModel.report.unfollowedArray.size() == 0) {
                            view.setAvatar1Visibility(false);
                            view.setAvatar2Visibility(false);
                            view.setAvatar3Visibility(false);
                            view.setActionTitle(getString(R.string.account_button_text_have_unfollowed_me));
                            view.setActionCount(String.valueOf(reportTwitterResponseModel.report.unfollowedArray.size()));
                            view.setActionIconVisibility(false);
                            view.setEmptyText(getString(R.string.empty_text));
                            view.setEmptyTextVisibility(true);
                            view.setActionCountVisibility(false);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                            break;
                        }
                        if (reportTwitterResponseModel.profile.isPremiumRequired) {
                            fillPremiumRequiredContent(view, getString(R.string.account_button_text_have_unfollowed_me), reportTwitterResponseModel.report.unfollowedArray.size());
                            break;
                        }
                        if (reportTwitterResponseModel.report.unfollowedArray.size() == 1) {
                            view.setAvatar1(reportTwitterResponseModel.report.unfollowedArray.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2Visibility(false);
                            view.setAvatar3Visibility(false);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                        } else if (reportTwitterResponseModel.report.unfollowedArray.size() == 2) {
                            view.setAvatar1(reportTwitterResponseModel.report.unfollowedArray.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2(reportTwitterResponseModel.report.unfollowedArray.get(1).picture, accountsResponseModel.isPremium);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                            view.setAvatar3Visibility(false);
                        } else {
                            view.setAvatar1(reportTwitterResponseModel.report.unfollowedArray.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2(reportTwitterResponseModel.report.unfollowedArray.get(1).picture, accountsResponseModel.isPremium);
                            view.setAvatar3(reportTwitterResponseModel.report.unfollowedArray.get(2).picture, accountsResponseModel.isPremium);
                        }
                        view.setActionTitle(getString(R.string.account_button_text_have_unfollowed_me));
                        view.setActionCount(String.valueOf(reportTwitterResponseModel.report.unfollowedArray.size()));
                        view.setAdditionalActionCount("+" + String.valueOf(reportTwitterResponseModel.report.unfollowedArray.size() - 3));
                        view.setActionIconVisibility(false);
                    }
                    break;
                // Filled only for Twitter, from notFollowigBackArray; other platforms get the
                // view's defaults.
                case NOT_FOLLOW_BACK:
                    if (accountType.equals(LinkableAccountsEnum.TWITTER.getType())) {
                        if (reportTwitterResponseModel.report.notFollowigBackArray.size() == 0) {
                            view.setAvatar1Visibility(false);
                            view.setAvatar2Visibility(false);
                            view.setAvatar3Visibility(false);
                            view.setActionTitle(getString(R.string.account_button_text_are_not_following_back));
                            // The literal 0 matches the list size on this branch, which was just
                            // checked to be empty.
                            view.setActionCount(String.valueOf(0));
                            view.setActionIconVisibility(false);
                            view.setEmptyText(getString(R.string.empty_text));
                            view.setEmptyTextVisibility(true);
                            view.setActionCountVisibility(false);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                            break;
                        }
                        if (reportTwitterResponseModel.profile.isPremiumRequired) {
                            fillPremiumRequiredContent(view, getString(R.string.account_button_text_are_not_following_back), reportTwitterResponseModel.report.notFollowigBackArray.size());
                            break;
                        }
                        if (reportTwitterResponseModel.report.notFollowigBackArray.size() == 1) {
                            view.setAvatar1(reportTwitterResponseModel.report.notFollowigBackArray.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2Visibility(false);
                            view.setAvatar3Visibility(false);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                        } else if (reportTwitterResponseModel.report.notFollowigBackArray.size() == 2) {
                            view.setAvatar1(reportTwitterResponseModel.report.notFollowigBackArray.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2(reportTwitterResponseModel.report.notFollowigBackArray.get(1).picture, accountsResponseModel.isPremium);
                            view.setAvatar3Visibility(false);
                            view.setAdditionalViewersTextLayoutVisibility(false);
                        } else {
                            view.setAvatar1(reportTwitterResponseModel.report.notFollowigBackArray.get(0).picture, accountsResponseModel.isPremium);
                            view.setAvatar2(reportTwitterResponseModel.report.notFollowigBackArray.get(1).picture, accountsResponseModel.isPremium);
                            view.setAvatar3(reportTwitterResponseModel.report.notFollowigBackArray.get(2).picture, accountsResponseModel.isPremium);
                        }
                        // Here the extra count is set before title and count; the resulting text
                        // is the same as in the other branches, e.g. 4 entries give +1.
                        view.setAdditionalActionCount("+" + String.valueOf(reportTwitterResponseModel.report.notFollowigBackArray.size() - 3));
                        view.setActionTitle(getString(R.string.account_button_text_are_not_following_back));
                        view.setActionCount(String.valueOf(reportTwitterResponseModel.report.notFollowigBackArray.size()));
                        view.setActionIconVisibility(false);
                    }
                    break;
                default:
                    break;
            }
            // Copy of the loop index for the listener, which runs later and needs a fixed value to
            // read this row's type back.
            final int finalI = i;
            // A listener is attached when at least one of the three models is non-null and has
            // isPremiumRequired false; the nulling in initViews removes the cleared models from
            // the test. This test does not read accounInvisible, so hidden Instagram profiles are
            // sorted out inside the listener instead.
            if ((reportInstagramResponseModel != null && !reportInstagramResponseModel.profile.isPremiumRequired) || (reportResponseModel != null && !reportResponseModel.profile.isPremiumRequired) || (reportTwitterResponseModel != null && !reportTwitterResponseModel.profile.isPremiumRequired)) {
                view.viewAllButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped row's stored string is compared with each known type and
                        // copied into actionType; a string matching none leaves the value from the
                        // previous tap.
                        if (listActionsArray.get(finalI).equals(ReportListItemsEnum.VISITERS.getType())) {
                            actionType[0] = ReportListItemsEnum.VISITERS.getType();
                        } else if (listActionsArray.get(finalI).equals(ReportListItemsEnum.NEW_FOLLOWERS.getType())) {
                            actionType[0] = ReportListItemsEnum.NEW_FOLLOWERS.getType();
                        } else if (listActionsArray.get(finalI).equals(ReportListItemsEnum.PHOTO_VISITS.getType())) {
                            actionType[0] = ReportListItemsEnum.PHOTO_VISITS.getType();
                        } else if (listActionsArray.get(finalI).equals(ReportListItemsEnum.UNFOLLOWED_ME.getType())) {
                            actionType[0] = ReportListItemsEnum.UNFOLLOWED_ME.getType();
                        } else if (listActionsArray.get(finalI).equals(ReportListItemsEnum.IM_NOT_FOLLOWING_BACK.getType())) {
                            actionType[0] = ReportListItemsEnum.IM_NOT_FOLLOWING_BACK.getType();
                        } else if (listActionsArray.get(finalI).equals(ReportListItemsEnum.NOT_FOLLOW_BACK.getType())) {
                            actionType[0] = ReportListItemsEnum.NOT_FOLLOW_BACK.getType();
                        }
                        // A hidden Instagram profile never opens the user list: premium accounts
                        // get a non-cancelable warning dialog and others go to the payment screen.
                        if (reportInstagramResponseModel != null && reportInstagramResponseModel.profile.accounInvisible) {
                            if (accountsResponseModel.isPremium) {
                                new AlertDialog.Builder(Activity_Report.this)
                                        .setTitle(getString(R.string.warning))
                                        .setMessage(getString(R.string.insta_text_hidden_profile))
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The Instagram app is looked up by package name; if
                                                // it is not installed the dialog closes and the
                                                // report stays open, otherwise the app starts and
                                                // this screen finishes.
                                                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                                                if (launchIntent != null) {//null pointer check in case package name was not found
                                                    startActivity(launchIntent);
                                                    finish();
                                                }
                                            }
                                        }).setIcon(R.drawable.logo).setCancelable(false).show();
                            } else {
                                final Intent i = new Intent(Activity_Report.this, Activity_Payment.class);
                                startActivity(i);
                            }
                        } else if (accountsResponseModel.isPremium) {
                            // Premium accounts open the full list, passing the row type as
                            // listType and the account type under the same extra key this screen
                            // was started with.
                            final Intent i = new Intent(Activity_Report.this, Activity_Users_Lists.class);
                            i.putExtra("listType", actionType[0]);
                            i.putExtra("PROFILEINFO_BUNDLE_EXTRA", accountType);
                            startActivity(i);
                        } else {
                            // Non-premium accounts are sent to payment for every row type.
                            final Intent i = new Intent(Activity_Report.this, Activity_Payment.class);
                            startActivity(i);
                        }
                    }
                });
            }
            // Every row is added, including rows of unmatched types and rows left without a click
            // listener.
            listItemsLayout.addView(view);
        }
    }

    /**
     * Fills a row for a gated or hidden profile: three avatars are picked at random from twelve
     * bundled drawables, and the real title and count are shown together with the extra-count
     * text. It returns the same view it was given, and the callers in this class ignore that
     * return value.
     */
    public ReportListItemView fillPremiumRequiredContent(ReportListItemView view, String actionTitle, int count) {
        int[] myImageList = new int[]{R.drawable.profile1, R.drawable.profile2,
                R.drawable.profile3, R.drawable.profile4, R.drawable.profile5, R.drawable.profile6,
                R.drawable.profile7, R.drawable.profile8, R.drawable.profile9, R.drawable.profile10,
                R.drawable.profile11, R.drawable.profile12};
        Random rn = new Random();
        // nextInt(12) yields 0 to 11, matching the twelve array entries, so the bound must change
        // with the array; the three picks are independent, so the same picture can appear in more
        // than one slot.
        int randomNum = rn.nextInt(12);
        int randomNum2 = rn.nextInt(12);
        int randomNum3 = rn.nextInt(12);
        view.setAvatar1(myImageList[randomNum]);
        view.setAvatar2(myImageList[randomNum2]);
        view.setAvatar3(myImageList[randomNum3]);
        view.setActionTitle(actionTitle);
        view.setActionCount(String.valueOf(count));
        // For count 5 the text is +2 and shown; count 3 shows +0; count 2 would read +-1, but the
        // next line hides it because 2 is below 3.
        view.setAdditionalActionCount("+" + String.valueOf(count - 3));
        view.setAdditionalViewersTextLayoutVisibility(count >= 3);
        view.setActionIconVisibility(false);
        // Replaces any click listener already set on the row's action button.
        view.getActionsItemButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (accountType.equals(LinkableAccountsEnum.INSTAGRAM.getType())) {
                }
            }
        });
        return view;
    }

    /**
     * Posts the spotlight after 2500 ms on a Handler bound to the calling thread's looper, here
     * the main thread, so the walkthrough starts once the row has been added to the list; the view
     * parameter is the target.
     */
    public void setSpotlight(View view) {
        Handler h = new Handler();
        h.postDelayed(
                new Runnable() {
                    public void run() {
                        // The usageId string identifies this walkthrough to the SpotlightView
                        // library, and the remaining builder calls set only timing, text and
                        // colors; performClick(true) makes the library click the target view when
                        // the walkthrough is dismissed.
                        new SpotlightView.Builder(Activity_Report.this)
                                .introAnimationDuration(400)
                                .performClick(true)
                                .fadeinTextDuration(400)
                                .headingTvColor(Color.parseColor("#eb273f"))
                                .headingTvSize(14)
                                .headingTvText(getString(R.string.showcase_title))
                                .subHeadingTvColor(Color.parseColor("#ffffff"))
                                .subHeadingTvSize(12)
                                .subHeadingTvText("\n" + getString(R.string.showcase_content_text))
                                .maskColor(Color.parseColor("#dc000000"))
                                .target(view)
                                .lineAnimDuration(400)
                                .lineAndArcColor(Color.parseColor("#eb273f"))
                                .dismissOnTouch(true)
                                .dismissOnBackPress(true)
                                .enableDismissAfterShown(true)
                                .usageId("asda") //UNIQUE ID
                                .show();
                    }
                },
                2500);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed by default finishes the activity first, and only then is the
        // interstitial requested, so it appears as the user leaves this screen.
        super.onBackPressed();
        appStartServiceCallManager.showInterstitialAd();
    }
}
