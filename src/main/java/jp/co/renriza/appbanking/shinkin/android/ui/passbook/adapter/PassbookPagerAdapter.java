/*
 * Pages through the user's passbooks as card images in a ViewPager. For each position,
 * instantiateItem inflates item_passbook, fills and colours it from the PassbookInfo and the
 * app-pass colour, and renders it to a bitmap with captureViewBitmap. The page it adds is an
 * ImageView of that bitmap, and the inflated layout itself is never attached. Pages are kept in
 * views until destroyItem removes them, and getItemPosition has every page rebuilt on
 * notifyDataSetChanged.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.passbook.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.session.AppPassSettings;
import jp.co.renriza.appbanking.shinkin.android.entity.PassbookInfo;
import jp.co.renriza.appbanking.shinkin.android.navigation.ViewStyler;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

public class PassbookPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Held by reference; getCount reads its size, so it must not be null.
     */
    private List<PassbookInfo> passbooks;
    /**
     * Page ImageViews now in the container, added in instantiateItem and removed in destroyItem.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Loaded once here; indexes 0 and 1 are read, so the array resource needs at least two
     * entries.
     */
    private String[] accountTypeNames;
    /**
     * Holds position + 1 of the most recently created page and is used only to build that page's
     * tag.
     */
    private int viewCounter = 0;
    /**
     * One listener is shared by every page.
     */
    private ClickGuardListener clickListener;

    public PassbookPagerAdapter(Context context, List<PassbookInfo> passbooks, ClickGuardListener listener) {
        this.context = context;
        this.passbooks = passbooks;
        this.clickListener = listener;
        this.accountTypeNames = context.getResources().getStringArray(R.array.passbook_list_account_type);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView returned by instantiateItem, so it can be removed from the
        // container directly.
        container.removeView((View) object);
        this.views.remove(object);
    }

    @Override
    public int getCount() {
        return this.passbooks.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The list is refilled in place on a reload, so no page outlives a change of it.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated against the container for its layout params but not attached, since only its
        // bitmap is shown.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_passbook, container, false);
        TextView branchNoTV = itemView.findViewById(R.id.tv_branch_no);
        TextView accountNoTV = itemView.findViewById(R.id.tv_account_no);
        TextView typeTv = itemView.findViewById(R.id.tv_account_type);
        TextView branchNameTV = itemView.findViewById(R.id.tv_branch_name);
        TextView nameTV = itemView.findViewById(R.id.tv_name);
        PassbookInfo info = passbooks.get(position);
        branchNoTV.setText(info.getBranchNumber());

        // Color.parseColor throws IllegalArgumentException if the stored colour string is not in a
        // format it recognises.
        int color = Color.parseColor(AppPassSettings.getInstance().getAppPassColor());
        Drawable background = ContextCompat.getDrawable(context, R.drawable.account_type_parallelogram_bg);
        // Wrapping lets DrawableCompat apply the tint on every supported API level.
        background = DrawableCompat.wrap(background);
        DrawableCompat.setTint(background, color);
        typeTv.setBackground(background);
        LinearLayout layoutCard = itemView.findViewById(R.id.layout_card);
        String color2 = AppPassSettings.getInstance().getAppPassColor();
        ViewStyler.setRoundedCornerRadii(layoutCard, color2, "#00000000", 1, new float[]{0, 0, 20, 20});
        accountNoTV.setText(info.getAccountNumber());
        // An account type of "1" shows the second name, and anything else, null included, shows
        // the first.
        if ("1".equals(info.getAccountType())) {
            typeTv.setText(accountTypeNames[1]);
        } else {
            typeTv.setText(accountTypeNames[0]);
        }
        branchNameTV.setText(info.getBranchName());
        nameTV.setText(info.getCustomerKanaName());
        ViewUtils.setAutoSizeText(branchNameTV);
        ViewUtils.setAutoSizeText(nameTV);

        // The page shows a bitmap snapshot of the card layout
        ImageView item = new ImageView(context);
        // The card is rendered at a fixed 242 x 152 dp, converted to pixels with dpToPx.
        item.setImageBitmap(captureViewBitmap(itemView, DateUtils.dpToPx(context, 242),
                DateUtils.dpToPx(context, 152)));
        // Tags start from one: position 0 gets "view1" and position 2 gets "view3".
        viewCounter = position + 1;
        item.setTag("view" + viewCounter);
        item.setOnClickListener(clickListener);
        views.add(item);
        container.addView(item);
        return item;
    }

    /**
     * Lays out the view at the given size and copies its drawing cache into a new bitmap.
     */
    public Bitmap captureViewBitmap(View bitmapView, int width, int height) {
        if (bitmapView == null) {
            return null;
        }
        // Clearing focus and pressed state keeps those highlights out of the snapshot.
        bitmapView.clearFocus();
        bitmapView.setPressed(false);

        // The caching flag, cache background colour and alpha are saved here and restored once the
        // copy is made.
        boolean willNotCache = bitmapView.willNotCacheDrawing();
        bitmapView.setWillNotCacheDrawing(false);

        int color = bitmapView.getDrawingCacheBackgroundColor();
        bitmapView.setDrawingCacheBackgroundColor(0);

        float alpha = bitmapView.getAlpha();
        bitmapView.setAlpha(1.0f);

        // A cache built with a non-zero background colour is discarded so the next build uses the
        // transparent one just set.
        if (color != 0) {
            bitmapView.destroyDrawingCache();
        }

        // EXACTLY specs force the size to width x height pixels; the view has no parent, so this
        // measure and layout pass is what gives it a size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        bitmapView.measure(widthSpec, heightSpec);
        bitmapView.layout(0, 0, width, height);

        bitmapView.buildDrawingCache();
        Bitmap cacheBitmap = bitmapView.getDrawingCache();
        // getDrawingCache can return null, for example when the view is too large to cache, and
        // the caller then passes null to setImageBitmap.
        if (cacheBitmap == null) {
            return null;
        }

        // A copy is needed because destroyDrawingCache just below frees the cache bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        bitmapView.setAlpha(alpha);
        bitmapView.destroyDrawingCache();

        bitmapView.setWillNotCacheDrawing(willNotCache);
        bitmapView.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page object is the ImageView itself, so identity is enough.
        return view == o;
    }

}
