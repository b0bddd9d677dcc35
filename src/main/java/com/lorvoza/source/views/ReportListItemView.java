/*
 * Card row that summarises an action with a title, a count, up to three person avatars, an
 * additional-count text, an empty-data text, an icon and a view-all button. Every constructor runs
 * init, which inflates the layout and binds the children, and the setters pass values on to them.
 * Avatars load through Fresco: a URL avatar is shown unchanged when isPurchased is true and is
 * otherwise blurred from a 30 by 30 downsample, while resource avatars are always blurred. The
 * visibility setters use INVISIBLE, so hidden parts keep their space.
 */
package com.lorvoza.source.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.lorvoza.source.R;

import jp.wasabeef.fresco.processors.BlurPostprocessor;

public class ReportListItemView extends LinearLayout {

    private CardView actionItemsCard;
    private LorvoZaTextView actionCount;
    private LorvoZaTextView actionTitle;
    private LorvoZaTextView emptyDataText;
    private LorvoZaTextView additionalActionCount;
    /**
     * The avatars are passed to blurred and blurredResource as SimpleDraweeView, so this image
     * view type is a Fresco drawee and accepts a Fresco controller.
     */
    private LorvoZaNetworkImageView personAvatar1;
    private LorvoZaNetworkImageView personAvatar2;
    private LorvoZaNetworkImageView personAvatar3;
    private RelativeLayout additionalViewersTextLayout;
    private LorvoZaButton viewAllButton;
    private ImageView actionIcon;
    private Context context;
    /**
     * Calls super(context) directly rather than chaining, yet still runs init.
     */
    public ReportListItemView(Context context) {
        super(context);
        init(context);
    }

    public ReportListItemView(Context context, AttributeSet attrs ) {
        this(context, attrs, 0);
    }

    public ReportListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The field names differ from the layout ids: the title comes from lorvoZaTextView3, the count
     * from profileVisitCount, the additional count from additionalViewersText, the icon from
     * imageView4 and the card from cardActionItems. A missing id leaves its field null, and the
     * matching setter then throws a NullPointerException.
     */
    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_profile_visit, this);
        actionTitle = (LorvoZaTextView) findViewById(R.id.lorvoZaTextView3);
        actionCount = (LorvoZaTextView) findViewById(R.id.profileVisitCount);
        emptyDataText = (LorvoZaTextView) findViewById(R.id.emptyDataText);
        additionalActionCount = (LorvoZaTextView) findViewById(R.id.additionalViewersText);
        personAvatar1 = (LorvoZaNetworkImageView) findViewById(R.id.visitorProfile1);
        personAvatar2 = (LorvoZaNetworkImageView) findViewById(R.id.visitorProfile2);
        personAvatar3 = (LorvoZaNetworkImageView) findViewById(R.id.visitorProfile3);
        additionalViewersTextLayout = (RelativeLayout) findViewById(R.id.additionalViewersTextLayout);
        viewAllButton = (LorvoZaButton) findViewById(R.id.viewAllButton);
        actionIcon = (ImageView) findViewById(R.id.imageView4);
        actionItemsCard = (CardView) findViewById(R.id.cardActionItems);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ReportListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle.setText(actionTitle);
    }

    public void setActionCount(String count) {
        this.actionCount.setText(count);
    }

    public void setAdditionalActionCount(String count) {
        this.additionalActionCount.setText(count);
    }

    public void setEmptyText(String text) {
        this.emptyDataText.setText(text);
    }

    /**
     * INVISIBLE rather than GONE keeps the text's space, so toggling it does not shift the other
     * children; the other visibility setters below follow the same rule.
     */
    public void setEmptyTextVisibility(boolean visible) {
        this.emptyDataText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setActionCountVisibility(boolean visible) {
        this.actionCount.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setAdditionalViewersTextLayoutVisibility(boolean visible) {
        this.additionalViewersTextLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * When isPurchased is true, the URL goes to the image view unchanged; otherwise blurred
     * fetches the same URL, downsampled and blurred, into the same view. setAvatar2 and setAvatar3
     * repeat this for the second and third avatar.
     */
    public void setAvatar1(String url, boolean isPurchased) {
        if (isPurchased) {
            this.personAvatar1.setImageUrl(url);
        }
        else {
            blurred(personAvatar1, url);
        }
    }

    public void setAvatar2(String url, boolean isPurchased) {
        if (isPurchased) {
            this.personAvatar2.setImageUrl(url);
        }
        else {
            blurred(personAvatar2, url);
        }
    }

    public void setAvatar3(String url, boolean isPurchased) {
        if (isPurchased) {
            this.personAvatar3.setImageUrl(url);
        }
        else {
            blurred(personAvatar3, url);
        }
    }

    /**
     * The resource overloads ignore purchase state and always show a blurred image, decoded
     * without the 30 by 30 downsample.
     */
    public void setAvatar1(int resId) {
        blurredResource(personAvatar1, resId);
    }

    public void setAvatar2(int resId) {
        blurredResource(personAvatar2, resId);
    }

    public void setAvatar3(int resId) {
        blurredResource(personAvatar3, resId);
    }

    public void setAvatar1Visibility(boolean visible) {
        this.personAvatar1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setAvatar2Visibility(boolean visible) {
        this.personAvatar2.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setAvatar3Visibility(boolean visible) {
        this.personAvatar3.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setActionImage(int resource) {
        this.actionIcon.setImageResource(resource);
    }

    public CardView getActionsItemButton() {
        return actionItemsCard;
    }


    /**
     * Returns the view-all button so callers can configure it, for instance by attaching a click
     * listener.
     */
    public LorvoZaButton viewAllButton() {
        return viewAllButton;
    }

    public void setActionIconVisibility (boolean visible) {
        actionIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Builds a Fresco request for the parsed URL with a BlurPostprocessor given the value 25 and
     * ResizeOptions of 30 by 30, so the decoder shrinks the image to about 30 pixels per side
     * before the blur runs. Passing the view's current controller as the old one lets the builder
     * reuse it, and setController then starts the load. The cast matches the pipeline controller
     * type that Fresco's builder returns.
     */
    static  void blurred(SimpleDraweeView avatar, String imageUrl) {

        final Postprocessor postprocessor = new BlurPostprocessor(avatar.getContext(),
                25);

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                .setPostprocessor(postprocessor).setResizeOptions(
                        new ResizeOptions (30,30)).build();

        PipelineDraweeController controller = (PipelineDraweeController)
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(avatar.getController())
                        .build();
        avatar.setController(controller);
    }


    /**
     * Turns the resource id into a Fresco res:/ URI, so id 42 would be requested as res:/42. It
     * then blurs the image the same way as blurred, but without resize options, so the blur runs
     * at the size the resource decodes to.
     */
    static  void blurredResource(SimpleDraweeView avatar, int resource) {

        final Postprocessor postprocessor = new BlurPostprocessor(avatar.getContext(),
                25);

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("res:/" + resource))
                .setPostprocessor(postprocessor).build();

        PipelineDraweeController controller = (PipelineDraweeController)
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(avatar.getController())
                        .build();
        avatar.setController(controller);
    }

}
