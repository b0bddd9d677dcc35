/*
 * Reads two string extras, builds a flat list of name-and-picture rows from the chosen network's
 * report model held by ApplicationSocial, and hands that list to a RecyclerView adapter. getUsers
 * picks the network by comparing the account extra with the LinkableAccountsEnum types, and picks
 * photo visitors or profile visitors by comparing the list extra with PHOTO_VISITS. Each adapter
 * row wraps a UserViewHolder inside a RecyclerView.ViewHolder, so binding goes through
 * SimpleViewHolder's setViewContent. The list is built once in onCreate and is not changed
 * afterwards.
 */
package com.lorvoza.source.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvoza.source.ApplicationSocial;
import com.lorvoza.source.R;
import com.lorvoza.source.core.adapter.SimpleViewHolder.SimpleViewHolder;
import com.lorvoza.source.models.ReportFacebookResponseModel;
import com.lorvoza.source.models.ReportInstagramResponseModel;
import com.lorvoza.source.models.ReportTwitterResponseModel;
import com.lorvoza.source.models.enums.LinkableAccountsEnum;
import com.lorvoza.source.models.enums.ReportListItemsEnum;
import com.lorvoza.source.utils.T;
import com.lorvoza.source.views.LorvoZaNetworkImageView;
import com.lorvoza.source.views.LorvoZaRecyclerView;
import com.lorvoza.source.views.LorvoZaTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows every user of one report list, picture and name, from the report kept in
 * ApplicationSocial. Started by Activity_Report with the extras "listType" (a ReportListItemsEnum
 * type) and "PROFILEINFO_BUNDLE_EXTRA" (a LinkableAccountsEnum type).
 */
public class Activity_Users_Lists extends AppCompatActivity {

    LorvoZaRecyclerView usersRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users_lists);
        // Both extras are dereferenced with equals in getUsers, so a missing extra throws a
        // NullPointerException there.
        String listType = getIntent().getStringExtra(T.args.listType);
        String accountType = getIntent().getStringExtra(T.PROFILE_BUNDLE_EXTRA);
        usersRecyclerView = (LorvoZaRecyclerView) findViewById(R.id.usersRecyclerView);
        usersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nothing refreshes this list later, so the rows reflect the report held in
        // ApplicationSocial when the screen was created.
        usersRecyclerView.setAdapter(new UsersAdapter(getUsers(accountType, listType)));
    }

    /**
     * The rows Activity_Report makes: visitors for every network, photo visits for Facebook and
     * Instagram.
     */
    private List<ListUser> getUsers(String accountType, String listType) {
        List<ListUser> users = new ArrayList<>();
        ApplicationSocial application = ApplicationSocial.getInstance();
        // Any list type other than PHOTO_VISITS selects the visitor lists. For example,
        // PHOTO_VISITS with Facebook iterates report.photoVisitors, and any other type iterates
        // report.profileVisitors.
        boolean photoVisits = listType.equals(ReportListItemsEnum.PHOTO_VISITS.getType());
        if (accountType.equals(LinkableAccountsEnum.FACEBOOK.getType())) {
            ReportFacebookResponseModel.ReportObject report = application.getReportResponseModel().report;
            // Facebook profiles supply a name, while the Instagram and Twitter branches use the
            // username as the row's name.
            for (ReportFacebookResponseModel.ViewerProfile profile : photoVisits ? report.photoVisitors : report.profileVisitors) {
                users.add(new ListUser(profile.name, profile.picture));
            }
        } else if (accountType.equals(LinkableAccountsEnum.INSTAGRAM.getType())) {
            ReportInstagramResponseModel.ReportObject report = application.getReportInstagramResponseModel().report;
            for (ReportInstagramResponseModel.ReportObjectDetails profile : photoVisits ? report.photoVisitors : report.visitorsArray) {
                users.add(new ListUser(profile.username, profile.picture));
            }
        } else if (accountType.equals(LinkableAccountsEnum.TWITTER.getType())) {
            // Twitter reads only visitorsArray, whatever list type was passed.
            for (ReportTwitterResponseModel.ReportObjectDetails profile : application.getReportTwitterResponseModel().report.visitorsArray) {
                users.add(new ListUser(profile.username, profile.picture));
            }
        }
        // An account type that matches no branch returns an empty list, so the screen shows no
        // rows.
        return users;
    }

    /**
     * One row of the list: the user's name and picture URL.
     */
    private static class ListUser {
        final String name;
        final String picture;

        ListUser(String name, String picture) {
            this.name = name;
            this.picture = picture;
        }
    }

    /**
     * Binds a users_list_item row. Its fields have no initializers, because findViews runs from
     * the SimpleViewHolder constructor.
     */
    private static class UserViewHolder extends SimpleViewHolder<ListUser> {
        private LorvoZaNetworkImageView userImage;
        private LorvoZaTextView userName;

        UserViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void findViews(View itemView) {
            userImage = (LorvoZaNetworkImageView) itemView.findViewById(R.id.userImage);
            userName = (LorvoZaTextView) itemView.findViewById(R.id.userName);
        }

        @Override
        protected void setViewContent(ListUser user) {
            userImage.setImageUrl(user.picture);
            userName.setText(user.name);
        }
    }

    /**
     * Adapts SimpleViewHolder to RecyclerView. The RecyclerView holder owns the row view and
     * content binds that same view, so the views are looked up once per inflated row, when content
     * is constructed.
     */
    private static class UserRowHolder extends RecyclerView.ViewHolder {
        final UserViewHolder content;

        UserRowHolder(View itemView) {
            super(itemView);
            content = new UserViewHolder(itemView);
        }
    }

    private static class UsersAdapter extends RecyclerView.Adapter<UserRowHolder> {
        private final List<ListUser> users;

        UsersAdapter(List<ListUser> users) {
            this.users = users;
        }

        @Override
        public UserRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToRoot false leaves attaching the row to the RecyclerView,
            // which does it itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.users_list_item, parent, false);
            return new UserRowHolder(itemView);
        }

        @Override
        public void onBindViewHolder(UserRowHolder holder, int position) {
            // Binding reuses the views found once for this holder and only sets the picture URL
            // and the name text.
            holder.content.setViewContent(users.get(position));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
