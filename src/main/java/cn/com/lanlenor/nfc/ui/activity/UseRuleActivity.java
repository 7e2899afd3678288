/*
 * Shows a list of usage rules as an accordion in which at most one of the four rule rows is open
 * at a time, plus two rows that lead elsewhere. initViews collects the six rows, four content
 * panels and four arrows into index-aligned lists. It tags each row with its index and each arrow
 * with a Boolean open flag, and hides every panel. onClick reads those tags to toggle a panel and
 * rotate its arrow, while expandedArrow and expandedContent remember the open row so that opening
 * another row closes it first. openWebPage starts WebActivity with a URL and title.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;

import cn.com.lanlenor.nfc.R;

import java.util.ArrayList;
import java.util.List;

public class UseRuleActivity extends NfcBaseActivity implements View.OnClickListener {

    private View arrowView0;
    private View arrowView1;
    private View arrowView2;
    private View arrowView3;

    private View contentView1;
    private View contentView2;
    private View contentView3;
    private View contentView0;

    /**
     * The three lists are index-aligned: entry i of contentViews and arrowViews belongs to entry i
     * of ruleItems, for i from 0 to 3.
     */
    private List<View> contentViews = new ArrayList<View>();
    private List<View> arrowViews = new ArrayList<>();
    private List<View> ruleItems = new ArrayList<>();

    /**
     * Arrow and panel of the row that is now open, or null when every row is closed; onClick keeps
     * them in step with the arrow tags.
     */
    private View expandedArrow = null;
    private View expandedContent = null;

    @Override
    protected void initLayout() {
        setContentView(2130968640);
    }

    @Override
    protected void initTitle() {
        setTitleBar("使用规则");
    }

    @Override
    protected void initViews() {
        View rule01 = findViewById(R.id.rl_rule_01);
        View rule02 = findViewById(R.id.rl_rule_02);
        View rule03 = findViewById(R.id.rl_rule_03);
        View rule04 = findViewById(R.id.rl_rule_04);
        View findNetPoint = findViewById(R.id.rule_find_net_point);
        View legalEntry = findViewById(R.id.rule_legal_entry);

        ruleItems.add(rule01);
        ruleItems.add(rule02);
        ruleItems.add(rule03);
        ruleItems.add(rule04);
        ruleItems.add(findNetPoint);
        ruleItems.add(legalEntry);

        contentView0 = findViewById(R.id.content_01);
        contentView1 = findViewById(R.id.content_02);
        contentView2 = findViewById(R.id.content_03);
        contentView3 = findViewById(R.id.content_04);
        contentViews.add(contentView0);
        contentViews.add(contentView1);
        contentViews.add(contentView2);
        contentViews.add(contentView3);

        arrowView0 = findViewById(R.id.arrow_01);
        arrowView1 = findViewById(R.id.arrow_02);
        arrowView2 = findViewById(R.id.arrow_03);
        arrowView3 = findViewById(R.id.arrow_04);
        arrowViews.add(arrowView0);
        arrowViews.add(arrowView1);
        arrowViews.add(arrowView2);
        arrowViews.add(arrowView3);

        for (int i = 0; i < ruleItems.size(); i ++) {
            View item = ruleItems.get(i);
            item.setOnClickListener(this);
            item.setTag(i);
            // Only the first four rows have a panel and an arrow. Each arrow tag must hold a
            // Boolean before any tap, because onClick unboxes it.
            if (i < 4) {
                contentViews.get(i).setVisibility(View.GONE);
                arrowViews.get(i).setTag(false);
            }
        }

        // These calls replace the listener set in the loop, so taps on the last two rows go to
        // their own listeners and never reach onClick.
        findNetPoint.setOnClickListener(new UseRuleFindNetPointListener(this));
        legalEntry.setOnClickListener(new UseRuleOpenPageListener(this));
    }

    /**
     * Hands the page to WebActivity through the web_url and title extras.
     */
    void openWebPage(String url, String title) {
        Intent msc = new Intent(this, WebActivity.class);
        msc.putExtra("web_url", url);
        msc.putExtra("title", title);
        startActivity(msc);
    }

    @Override
    public void onClick(View v) {
        // The row's index, read from its tag, picks the matching panel and arrow.
        int index = (Integer)v.getTag();
        if (index == 4) {
            return;
        } else {
            View content = contentViews.get(index);
            View arrow = arrowViews.get(index);
            boolean expanded = (Boolean)arrow.getTag();
            // Example: row 0 is open and row 1 is tapped. Arrow 0 turns back from 90 to 0 degrees
            // and its flag clears, and panel 0 hides. Then panel 1 shows and arrow 1 turns to 90
            // degrees with its flag set.
            if (!expanded) {
                // 收起之前展开的条目
                if (expandedArrow != null) {
                    ObjectAnimator.ofFloat(expandedArrow, "rotation", 90.0f, 0.0f).setDuration(200).start();
                    expandedArrow.setTag(false);
                }

                if (expandedContent != null) {
                    expandedContent.setVisibility(View.GONE);
                }
                expandedArrow = arrow;
                expandedContent = content;
                content.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(arrow, "rotation", 0f, 90.0f).setDuration(200).start();
                arrow.setVisibility(View.VISIBLE);
                arrow.setTag(true);
            } else {
                // Tapping the open row closes it and clears the tracked views, so the next tap on
                // any row has nothing to collapse.
                content.setVisibility(View.GONE);
                arrow.setTag(false);
                ObjectAnimator.ofFloat(arrow, "rotation", 90.0f, 0.0f).setDuration(200).start();
                expandedArrow = null;
                expandedContent = null;
            }
        }
    }
}
