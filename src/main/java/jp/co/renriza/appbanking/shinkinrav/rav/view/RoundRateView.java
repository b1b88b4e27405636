/*
 * Draws a ring chart in which each non-zero ratio becomes a coloured arc, separated by small gaps
 * and starting at twelve o'clock. The constructors read circle width, gap angle and gap colour
 * from the RoundRateView styleable and prepare one stroke Paint. setRates turns ratios and
 * matching list entries into parallel lists of arc angles and colours, then calls invalidate,
 * after which onDraw walks those lists. The ring's bounding box is fixed on the first draw, and
 * onMeasure keeps the view square.
 */
package jp.co.renriza.appbanking.shinkinrav.rav.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinrav.R;
import jp.co.renriza.appbanking.shinkinrav.util.MoneyMath;
import jp.co.renriza.appbanking.shinkinrav.rav.entity.RoundListInfo;

/**
 * 割合を円グラフで表示するView
 */
public class RoundRateView extends View {

    //円の線の幅
    private int circleWidth;
    //間隔の角度
    private float intervalAngle = 4f;
    //間隔の色
    private int intervalColor = Color.GRAY;

    /**
     * Shared by every drawArc call; drawRound sets its colour and stroke width before each arc.
     */
    private Paint paint;
    //外枠の矩形領域
    private RectF rect;
    //合計
    private double total;
    //各項目の角度の一覧
    private List<Float> arcAngles = new ArrayList<>();
    //各項目の色の一覧
    private List<Integer> arcColors = new ArrayList<>();
    //口座情報毎の色の一覧
    private List<Integer> infoColors = new ArrayList<>();

    public RoundRateView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public RoundRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public RoundRateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    /**
     * 円グラフを描写する
     *
     * @param canvas
     */
    private void drawRound(final Canvas canvas) {
        // The box is built once, from the size at the first draw, and kept afterwards. Each edge
        // is inset by half the stroke width because a stroke is centred on its path; e.g. width
        // 400, height 300 and circleWidth 20 give size min(390, 290) = 290 and a rect from (10,10)
        // to (290,290).
        if (rect == null) {
            int size = Math.min(getWidth() - (circleWidth / 2),
                    getHeight() - (circleWidth / 2));
            rect = new RectF(circleWidth / 2, circleWidth / 2, size, size);
        }

        // Canvas angles run clockwise from three o'clock, so -90 puts the first arc at the top.
        float startDegree = -90;

        // The whole ring is painted in the gap colour first, one pixel narrower than the arcs, so
        // every gap and any angle no arc covers shows that colour, and the wider arcs hide its
        // edges.
        paint.setColor(intervalColor);
        paint.setStrokeWidth(circleWidth - 1);
        canvas.drawArc(rect, startDegree, 360, false, paint);
        paint.setStrokeWidth(circleWidth);
        for (int i = 0; i < arcAngles.size(); i++) {
            paint.setColor(arcColors.get(i));
            // Each arc starts where the previous one ended, so arcs and gaps lie end to end in
            // list order.
            if (i > 0) {
                startDegree = startDegree + arcAngles.get(i - 1);
            }
            canvas.drawArc(rect, startDegree, arcAngles.get(i), false, paint);
        }
    }

    /**
     * 属性を初期化する
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    private void initAttributes(final Context context, final AttributeSet attrs, final int defStyle) {
        // Looping getIndex over getIndexCount visits only attributes that were actually set, so
        // for an absent one the field keeps its initial value (circleWidth 0, intervalAngle 4,
        // gray).
        final TypedArray theme = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundRateView, defStyle, 0);
        final int nbAttr = theme.getIndexCount();
        int attr;
        //属性を取得して設定
        for (int i = 0; i < nbAttr; i++) {
            attr = theme.getIndex(i);
            if (attr == R.styleable.RoundRateView_rav_circleWidth) {
                circleWidth = theme.getDimensionPixelSize(attr, DateUtils.dpToPx(context, 20));
                // A given width below 2 pixels is raised to 2, which also keeps the background
                // stroke of circleWidth - 1 at 1 or more.
                if (circleWidth < 2) {
                    circleWidth = 2;
                }
            } else if (attr == R.styleable.RoundRateView_rav_intervalAngle) {
                // Read as a pixel dimension, yet setRates and drawRound use it as degrees.
                intervalAngle = theme.getDimensionPixelSize(attr, 0);
            } else if (attr == R.styleable.RoundRateView_rav_intervalColor) {
                intervalColor = theme.getColor(attr, Color.GRAY);
            }
        }
        // Returns the TypedArray for reuse; it must not be read after this.
        theme.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        // STROKE style makes drawArc with useCenter false draw ring segments rather than filled
        // wedges.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleWidth);
    }

    /**
     * 円グラフを描写する前に角度と色を設定する
     *
     * @param ratios 割合
     */
    public void setRates(final List<Double> ratios, final List<RoundListInfo> roundListInfoList) {

        // All three lists are rebuilt on each call, so rates from an earlier call never linger.
        arcAngles.clear();
        arcColors.clear();
        infoColors.clear();

        //口座情報とグラフの色を同期させる
        for (RoundListInfo info : roundListInfoList) {
            //円グラフ用の項目名の場合のみ色を追加する
            if (getResources().getString(R.string.rav_list_common_pie).equals(info.getName()) ||
                    (getResources().getString(R.string.rav_list_bond_pie).equals(info.getName()) ||
                            (getResources().getString(R.string.rav_list_investment_trust_pie).equals(info.getName()) ||
                                    (getResources().getString(R.string.rav_list_present_pie).equals(info.getName()) ||
                                            (getResources().getString(R.string.rav_list_savings_pie).equals(info.getName()) ||
                                                    (getResources().getString(R.string.rav_list_card_Loans_pie).equals(info.getName()) ||
                                                            (getResources().getString(R.string.rav_list_notice_pie).equals(info.getName()) ||
                                                                    (getResources().getString(R.string.rav_list_tax_preparation_pie).equals(info.getName()) ||
                                                                            (getResources().getString(R.string.rav_list_fixed_term_pie).equals(info.getName()) ||
                                                                                    (getResources().getString(R.string.rav_list_reserve_term_pie).equals(info.getName()) ||
                                                                                            (getResources().getString(R.string.rav_list_periodic_deposits_pie).equals(info.getName())))))))))))) {
                // Only entries whose name equals one of the pie-chart string resources add a
                // colour, in list order. Ratio index i is later paired with the i-th such colour,
                // so ratios and the matching entries must share one order, and infoColors must
                // hold a colour at each index read below, or get throws IndexOutOfBoundsException.
                infoColors.add(info.getColor());
            } else {
                continue;
            }
        }

        // Reset before summing with MoneyMath.add2; total is used only as the divisor for non-zero
        // ratios.
        total = 0;
        for (int i = 0; i < ratios.size(); i++) {
            total = MoneyMath.add2(total, ratios.get(i).doubleValue());
        }

        // With one ratio the full ring uses infoColors.get(0), and with one non-zero ratio it uses
        // that item's colour, so infoColors must not be empty.
        if (ratios.size() == 1) {
            arcAngles.add(360f);
            arcColors.add(infoColors.get(0));
        } else {
            float angle = 0, intervalSum = 0;
            int nonZeroIndex = 0;
            //項目間の間隔のサイズ
            for (int i = 0; i < ratios.size(); i++) {
                // After the loop intervalSum is intervalAngle times the count of non-zero ratios,
                // and nonZeroIndex is the index of the last non-zero one.
                if (ratios.get(i) != 0) {
                    intervalSum = intervalSum + intervalAngle;
                    nonZeroIndex = i;
                }
            }
            // 表示する項目が1つだけの場合
            if (Math.abs(intervalSum - intervalAngle) < 1e-07) {
                // The float comparison uses a tolerance; with exactly one non-zero ratio,
                // intervalSum equals one gap and that item fills the ring with no gap at all.
                arcAngles.add(360f);
                arcColors.add(infoColors.get(nonZeroIndex));
            } else {

                // Gaps are reserved first and the rest is shared by ratio. Example: ratios [60, 0,
                // 40] with a 4 degree gap give intervalSum 8 and resultAngle 352; item 0 gets
                // 60/100*352 = 211.2, item 2, being last, gets 352 - 211.2 = 140.8, and with two
                // gaps of 4 the total is 360. If all ratios are zero and the gap is non-zero,
                // nothing is added and only the background ring is drawn.
                float resultAngle = 360f - intervalSum;
                float lastResultAngle = 0;
                for (int i = 0; i < ratios.size(); i++) {
                    if (ratios.get(i) != 0) {
                        angle = (float) (ratios.get(i) / total * resultAngle);
                        // Only when the final ratio is non-zero does its arc take the remainder,
                        // so rounding in the earlier arcs is not carried into the total.
                        if (i == ratios.size() - 1) {
                            arcAngles.add(resultAngle - lastResultAngle);
                        } else {
                            lastResultAngle += angle;
                            arcAngles.add(angle);
                        }
                        // Each non-zero item is followed by a gap entry, keeping arcAngles and
                        // arcColors the same length, with item and gap alternating.
                        arcAngles.add(intervalAngle);
                        arcColors.add(infoColors.get(i));
                        arcColors.add(intervalColor);
                    }
                }
            }
        }

        // Schedules onDraw so the new angles are drawn.
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        drawRound(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The view becomes a square whose side is the smallest of screen width, screen height and
        // the two spec sizes, ignoring spec modes; e.g. a 1080x1920 screen with spec sizes 1000
        // and 2000 gives 1000x1000.
        int defaultWidth = getResources().getDisplayMetrics().widthPixels;
        int defaultHeight = getResources().getDisplayMetrics().heightPixels;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        defaultWidth = Math.min(defaultWidth, width);
        defaultHeight = Math.min(defaultHeight, height);
        int value = Math.min(defaultWidth, defaultHeight);
        setMeasuredDimension(value, value);
    }

}
