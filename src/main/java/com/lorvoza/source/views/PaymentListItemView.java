/*
 * Card row for a package: it shows a name, a price, a promo text and a promo icon. Every
 * constructor runs init, which inflates the payment item layout into this view and looks up its
 * children. The setters only pass text or visibility on to those children.
 */
package com.lorvoza.source.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvoza.source.R;

public class PaymentListItemView extends LinearLayout {

    private CardView actionItemsCard;
    private LorvoZaTextView packageName;
    private LorvoZaTextView packagePrice;
    private LorvoZaTextView packagePromo;
    private ImageView actionIcon;
    private Context context;
    /**
     * Calls super(context) directly instead of chaining to another constructor, but still ends in
     * init like the others.
     */
    public PaymentListItemView(Context context) {
        super(context);
        init(context);
    }

    public PaymentListItemView(Context context, AttributeSet attrs ) {
        this(context, attrs, 0);
    }

    public PaymentListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The icon field is bound to promoIcon and the card to paymentItemCard. If the layout lacks
     * one of these ids, the field stays null and its setter throws a NullPointerException; if the
     * id holds another view type, the cast throws ClassCastException.
     */
    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.payment_list_item, this);
        packageName = (LorvoZaTextView) findViewById(R.id.packageName);
        packagePrice = (LorvoZaTextView) findViewById(R.id.packagePrice);
        packagePromo = (LorvoZaTextView) findViewById(R.id.packagePromo);
        actionIcon = (ImageView) findViewById(R.id.promoIcon);
        actionItemsCard = (CardView) findViewById(R.id.paymentItemCard);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PaymentListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Gets cardview for further card setup.
     * @return cardview
     */
    public CardView getActionsItemButton() {
        return actionItemsCard;
    }

    public void setPackageName(String packageName) {
        this.packageName.setText(packageName);
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice.setText(packagePrice);
    }

    public void setPackagePromo(String packagePromo) {
        this.packagePromo.setText(packagePromo);
    }

    /**
     * INVISIBLE keeps the icon's space in the layout, so showing or hiding it does not move its
     * siblings.
     */
    public void setIconVisibility (boolean isVisible) {
        this.actionIcon.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

}
