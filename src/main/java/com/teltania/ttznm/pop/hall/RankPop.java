/*
 * Shows a full-window popup with four leaderboards: 金币榜 (coin), 人品榜, 结义榜 and 新星榜. Each board has
 * its own FrameLayout panel holding a header row and a ListView. All four panels sit at the same
 * spot, so visibility alone decides which one is seen. initView builds every view in code; the top
 * RadioGroup then calls switchItem, which swaps panels and calls the matching get*List method.
 * Each get*List either replays a cached JSON string from SharedPreferenceUtil when whetherGold
 * says it is still fresh, or fetches it through AsyncTaskNet and stores it with a timestamp. The
 * handle* methods parse that string into entity lists shared with the adapters, then tell the
 * adapters to redraw.
 */
package com.teltania.ttznm.pop.hall;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.frags.adapter.RankShareAdapter;
import com.teltania.ttznm.frags.adapter.RankcoinlistAdapter;
import com.teltania.ttznm.frags.adapter.RankmorallistAdapter;
import com.teltania.ttznm.frags.adapter.RanknewstartAdapter;
import com.teltania.ttznm.net.http.HttpShare;
import com.teltania.ttznm.net.http.HttpUser;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.SharedPreferenceUtil;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both listeners itself: onClick handles the close button, and onCheckedChanged recolours
 * every radio button styled by setRadioBtnStyle.
 */
public class RankPop extends BasePop implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    private ListView rankmorallist;
    private ListView ranksuperiorlist;
    private RadioGroup rg_share_tw_rank;
    private FrameLayout moral_rl;
    /**
     * Panel for the 结义 board; unlike the other three panels it also holds the total/week
     * RadioGroup above its header.
     */
    private FrameLayout share_rl;
    private FrameLayout newstar_rl;
    /**
     * The four entity lists are created once in a constructor and handed to the adapters, so the
     * handle* methods refill them in place; assigning a new list would leave an adapter drawing
     * the old one.
     */
    private ArrayList<MoralEntity> moralitems;
    private ArrayList<NewstarEntity> newstaritems;
    private FrameLayout coin_rl;
    private ListView rankcoinlist;
    /**
     * View ids for the close button, the two RadioGroups and the radio buttons. onClick and both
     * group listeners switch on these values, and both groups are given RANK_GROUP.
     */
    public final int CLOSE = 0;
    public final int RANK_GROUP = 1;
    public final int RANK_COIN = 2;
    public final int RANK_MORAL = 3;
    public final int RANK_SHARE = 4;
    public final int RANK_STAR = 5;
    public final int TOTAL = 6;
    public final int WEEK = 7;
    /**
     * Activity handed to the adapters and to AsyncTaskNet, and used as the popup anchor; the views
     * themselves are created with GameApp's current activity.
     */
    private Activity ctx;
    private ArrayList<CoinEntity> coinitem;
    public RankcoinlistAdapter coinadapter;
    /**
     * Top tab group; both constructors pick its buttons by child index, so the order set in
     * initHorizonGroup matters.
     */
    private RadioGroup rank_radio_btn;
    public RankmorallistAdapter moraladapter;
    public RankShareAdapter rankShareAdapter;
    public RanknewstartAdapter newstaradapter;
    /**
     * Codes passed to HttpUser.getRankList for the coin, 人品 and 新星 boards; the 结义 board is fetched
     * through HttpShare and uses none of them.
     */
    private int COINRANK = 1;
    private int MORALRANK = 2;
    private int NEWSRANK = 4;
    /**
     * Top FrameLayout of the inflated layout, assigned in initBaseView and parent of the
     * background, title, close button, tab strip and the four panels.
     */
    public FrameLayout root;
    private Button closebtn;
    private ListView ranknewstarlist;
    private ArrayList<ShareEntity> shares;

    //金币排行榜横版
    public RankPop(Activity act) {
        // The view fields used below are only assigned in initView, so they must already exist
        // when super returns; the adapters then wrap the lists created just after.
        super(false, true);
        ctx = act;
        coinitem = new ArrayList<>();
        moralitems = new ArrayList<>();
        shares = new ArrayList<>();
        newstaritems = new ArrayList<>();
        coinadapter = new RankcoinlistAdapter(ctx, coinitem);
        moraladapter = new RankmorallistAdapter(ctx, moralitems);
        rankShareAdapter = new RankShareAdapter(ctx, shares);
        newstaradapter = new RanknewstartAdapter(ctx, newstaritems);
        // Starts on the coin board: its list and panel are shown and the other three hidden, the
        // same state switchItem(1) produces.
        rankcoinlist.setVisibility(View.VISIBLE);
        rankmorallist.setVisibility(View.GONE);
        ranksuperiorlist.setVisibility(View.GONE);
        ranknewstarlist.setVisibility(View.GONE);
        coin_rl.setVisibility(View.VISIBLE);
        moral_rl.setVisibility(View.GONE);
        share_rl.setVisibility(View.GONE);
        newstar_rl.setVisibility(View.GONE);
        // Fetches or replays the coin ranking; the adapter is bound on the next line, while
        // handleGold only notifies it.
        getCoinList();
        rankcoinlist.setAdapter(coinadapter);
        // Maps each top tab id to a switchItem case: RANK_COIN 2 to 1, RANK_MORAL 3 to 2,
        // RANK_SHARE 4 to 3 and RANK_STAR 5 to 4; any other id is ignored.
        rank_radio_btn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case RANK_COIN:
                        switchItem(1);
                        break;
                    case RANK_MORAL:
                        switchItem(2);
                        break;
                    case RANK_SHARE:
                        switchItem(3);
                        break;
                    case RANK_STAR:
                        switchItem(4);
                        break;
                }
            }
        });
        ((RadioButton) rank_radio_btn.getChildAt(0)).setChecked(true);
        newstaritems.clear();
    }

    /**
     * Shows the panel and list for one board, hides the other three, then loads that board's data.
     * Item 1 is coin, 2 人品, 3 结义 and 4 新星; any other value changes nothing.
     */
    private void switchItem(int item) {
        switch (item) {
            case 1://金币榜
                rankcoinlist.setVisibility(View.VISIBLE);
                rankmorallist.setVisibility(View.GONE);
                ranksuperiorlist.setVisibility(View.GONE);
                ranknewstarlist.setVisibility(View.GONE);


                coin_rl.setVisibility(View.VISIBLE);
                moral_rl.setVisibility(View.GONE);
                share_rl.setVisibility(View.GONE);
                newstar_rl.setVisibility(View.GONE);
                // The total/week selector lives inside the share panel and is made visible only in
                // case 3; every other case hides it.
                rg_share_tw_rank.setVisibility(View.GONE);
                // Only the coin case binds its adapter here; the other boards bind theirs inside
                // their handle* methods once data is parsed.
                getCoinList();
                rankcoinlist.setAdapter(coinadapter);
                break;
            case 2://人品榜
                rankcoinlist.setVisibility(View.GONE);
                rankmorallist.setVisibility(View.VISIBLE);
                ranksuperiorlist.setVisibility(View.GONE);
                ranknewstarlist.setVisibility(View.GONE);
                rg_share_tw_rank.setVisibility(View.GONE);

                coin_rl.setVisibility(View.GONE);
                moral_rl.setVisibility(View.VISIBLE);
                share_rl.setVisibility(View.GONE);
                newstar_rl.setVisibility(View.GONE);
                getMonalList();
                break;
            case 3://结义榜
                rankcoinlist.setVisibility(View.GONE);
                rankmorallist.setVisibility(View.GONE);
                ranksuperiorlist.setVisibility(View.VISIBLE);
                ranknewstarlist.setVisibility(View.GONE);
                rg_share_tw_rank.setVisibility(View.VISIBLE);
                coin_rl.setVisibility(View.GONE);
                moral_rl.setVisibility(View.GONE);
                share_rl.setVisibility(View.VISIBLE);
                newstar_rl.setVisibility(View.GONE);
                // Opening the share board shows whichever of total or week is checked. The total
                // button is checked by default in initListView.
                getShareList(rg_share_tw_rank.getCheckedRadioButtonId() != WEEK);

                break;
            case 4://新星榜
                rankcoinlist.setVisibility(View.GONE);
                rankmorallist.setVisibility(View.GONE);
                ranksuperiorlist.setVisibility(View.GONE);
                ranknewstarlist.setVisibility(View.VISIBLE);
                rg_share_tw_rank.setVisibility(View.GONE);
                coin_rl.setVisibility(View.GONE);
                moral_rl.setVisibility(View.GONE);
                share_rl.setVisibility(View.GONE);
                newstar_rl.setVisibility(View.VISIBLE);
                getNewstartList();
                break;
        }
    }

    /**
     * Fills the whole window; the board layout is then placed inside root by absolute coordinates.
     */
    @Override
    protected void setWH() {
        width = LayoutParams.MATCH_PARENT;
        height = LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayout() {
        return R.layout.new_pop_layout;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The gravity and offsets passed in are ignored: the popup is always centred with no offset,
     * anchored on ctx's decor view, so ctx must have a window when this runs.
     */
    @Override
    public void showAtLocation(int gravity, int x, int y) {

        super.showAtLocation(Gravity.CENTER, 0, 0);
        pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Builds the whole view tree in code. initBaseView must run first because it creates root and
     * the four panels that every later init method adds into. initListView must finish before the
     * share-group listener is attached, so its default check of the total button does not trigger
     * a fetch.
     */
    @Override
    protected void initView(View view) {
        initBaseView(view);
        initHorizonGroup(root);
        initCoinListTitle();
        initMoralListTitle();
        initShareListTitle();
        initStarListTitle();
        initListView();
        // Switching between total and week reloads the share list for that period; other ids are
        // ignored.
        rg_share_tw_rank.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case TOTAL:
                        getShareList(true);
                        break;
                    case WEEK:
                        getShareList(false);
                        break;
                }
            }
        });

    }

    /**
     * Fills the share panel's header: a background strip, the 名次, 昵称 and 一级/二级奖励 column titles,
     * and a divider. Its titles use a vertical offset of 57 where the other panels use 0, leaving
     * room for the total/week group that initListView places at the top.
     */
    private void initShareListTitle() {
        View share_select_bg = new View(GameApp.instance().currentAct);
        share_select_bg.setBackgroundResource(R.drawable.new_hall_rank_share_bg);
        BaseCommond.setPositionAndWH(share_rl, share_select_bg, 1001, 57, 0, 0, false);

        TextView coin_title1 = new TextView(GameApp.instance().currentAct);
        coin_title1.setGravity(Gravity.CENTER_VERTICAL);
        coin_title1.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
        coin_title1.setTextColor(Color.argb(255, 72, 73, 185));
        coin_title1.setEllipsize(TextUtils.TruncateAt.END);
        coin_title1.setSingleLine();
        coin_title1.setText("名次");
        BaseCommond.setPositionAndWH(share_rl, coin_title1, 200, 50, 30, 57, 25, false);
        TextView coin_title2 = new TextView(GameApp.instance().currentAct);
        coin_title2.setGravity(Gravity.CENTER_VERTICAL);
        coin_title2.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
        coin_title2.setTextColor(Color.argb(255, 72, 73, 185));
        coin_title2.setEllipsize(TextUtils.TruncateAt.END);
        coin_title2.setSingleLine();
        coin_title2.setText("昵称");
        BaseCommond.setPositionAndWH(share_rl, coin_title2, 200, 50, 325, 57, 25, false);
        TextView coin_title3 = new TextView(GameApp.instance().currentAct);
        coin_title3.setGravity(Gravity.CENTER_VERTICAL);
        coin_title3.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
        coin_title3.setTextColor(Color.argb(255, 72, 73, 185));
        coin_title3.setEllipsize(TextUtils.TruncateAt.END);
        coin_title3.setSingleLine();
        coin_title3.setText("一级/二级奖励");
        BaseCommond.setPositionAndWH(share_rl, coin_title3, 200, 50, 650, 57, 25, false);

        View coin_title_border = new View(GameApp.instance().currentAct);
        coin_title_border.setBackgroundResource(R.drawable.divider);
        // Divider under the share header; the share list is placed at offset 112, just below it.
        BaseCommond.setPositionAndWH(share_rl, coin_title_border, 903, 3, 0, 105f, false);
    }

    /**
     * Header row for the 新星 panel: 名次, 昵称, 最大赢取 and 最大手牌 columns, then a divider at offset 50 that
     * the list, placed at 55, starts below.
     */
    private void initStarListTitle() {
        TextView coin_title1 = new TextView(GameApp.instance().currentAct);
        coin_title1.setGravity(Gravity.CENTER_VERTICAL);
        coin_title1.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
        coin_title1.setTextColor(Color.argb(255, 72, 73, 185));
        coin_title1.setEllipsize(TextUtils.TruncateAt.END);
        coin_title1.setSingleLine();
        coin_title1.setText("名次");
        BaseCommond.setPositionAndWH(newstar_rl, coin_title1, 200, 50, 30, 0, 25, false);
        TextView coin_title2 = new TextView(GameApp.instance().currentAct);
        coin_title2.setGravity(Gravity.CENTER_VERTICAL);
        coin_title2.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
        coin_title2.setTextColor(Color.argb(255, 72, 73, 185));
        coin_title2.setEllipsize(TextUtils.TruncateAt.END);
        coin_title2.setSingleLine();
        coin_title2.setText("昵称");
        BaseCommond.setPositionAndWH(newstar_rl, coin_title2, 200, 50, 220, 0, 25, false);
        TextView coin_title3 = new TextView(GameApp.instance().currentAct);
        coin_title3.setGravity(Gravity.CENTER_VERTICAL);
        coin_title3.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
        coin_title3.setTextColor(Color.argb(255, 72, 73, 185));
        coin_title3.setEllipsize(TextUtils.TruncateAt.END);
        coin_title3.setSingleLine();
        coin_title3.setText("最大赢取");
        BaseCommond.setPositionAndWH(newstar_rl, coin_title3, 200, 50, 490, 0, 25, false);
        TextView coin_title4 = new TextView(GameApp.instance().currentAct);
        coin_title4.setGravity(Gravity.CENTER_VERTICAL);
        coin_title4.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
        coin_title4.setTextColor(Color.argb(255, 72, 73, 185));
        coin_title4.setEllipsize(TextUtils.TruncateAt.END);
        coin_title4.setSingleLine();
        coin_title4.setText("最大手牌");
        BaseCommond.setPositionAndWH(newstar_rl, coin_title4, 200, 50, 740, 0, 25, false);
        View coin_title_border = new View(GameApp.instance().currentAct);
        coin_title_border.setBackgroundResource(R.drawable.divider);
        BaseCommond.setPositionAndWH(newstar_rl, coin_title_border, 903, 3, 0, 50, false);
    }

    /**
     * Header row for the 人品 panel with five columns (名次, 昵称, 礼物值, 蛋疼值, 人品值) and a divider at
     * offset 50.
     */
    private void initMoralListTitle() {
        TextView coin_title1 = new TextView(GameApp.instance().currentAct);
        coin_title1.setGravity(Gravity.CENTER_VERTICAL);
        coin_title1.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
        coin_title1.setTextColor(Color.argb(255, 72, 73, 185));
        coin_title1.setEllipsize(TextUtils.TruncateAt.END);
        coin_title1.setSingleLine();
        coin_title1.setText("名次");
        BaseCommond.setPositionAndWH(moral_rl, coin_title1, 200, 50, 30, 0, 25, false);
        TextView coin_title2 = new TextView(GameApp.instance().currentAct);
        coin_title2.setGravity(Gravity.CENTER_VERTICAL);
        coin_title2.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
        coin_title2.setTextColor(Color.argb(255, 72, 73, 185));
        coin_title2.setEllipsize(TextUtils.TruncateAt.END);
        coin_title2.setSingleLine();
        coin_title2.setText("昵称");
        BaseCommond.setPositionAndWH(moral_rl, coin_title2, 200, 50, 160, 0, 25, false);
        TextView coin_title3 = new TextView(GameApp.instance().currentAct);
        coin_title3.setGravity(Gravity.CENTER_VERTICAL);
        coin_title3.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
        coin_title3.setTextColor(Color.argb(255, 72, 73, 185));
        coin_title3.setEllipsize(TextUtils.TruncateAt.END);
        coin_title3.setSingleLine();
        coin_title3.setText("礼物值");
        BaseCommond.setPositionAndWH(moral_rl, coin_title3, 200, 50, 400, 0, 25, false);
        TextView coin_title4 = new TextView(GameApp.instance().currentAct);
        coin_title4.setGravity(Gravity.CENTER_VERTICAL);
        coin_title4.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
        coin_title4.setTextColor(Color.argb(255, 72, 73, 185));
        coin_title4.setEllipsize(TextUtils.TruncateAt.END);
        coin_title4.setSingleLine();
        coin_title4.setText("蛋疼值");
        BaseCommond.setPositionAndWH(moral_rl, coin_title4, 200, 50, 580, 0, 25, false);
        TextView coin_title5 = new TextView(GameApp.instance().currentAct);
        coin_title5.setGravity(Gravity.CENTER_VERTICAL);
        coin_title5.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
        coin_title5.setTextColor(Color.argb(255, 72, 73, 185));
        coin_title5.setEllipsize(TextUtils.TruncateAt.END);
        coin_title5.setSingleLine();
        coin_title5.setText("人品值");
        BaseCommond.setPositionAndWH(moral_rl, coin_title5, 200, 50, 770, 0, 25, false);

        View coin_title_border = new View(GameApp.instance().currentAct);
        coin_title_border.setBackgroundResource(R.drawable.divider);
        BaseCommond.setPositionAndWH(moral_rl, coin_title_border, 903, 3, 0, 50, false);
    }

    /**
     * Header row for the coin panel with columns 名次, 昵称, 财富值 and 座驾, then a divider at offset 50
     * just above the list.
     */
    private void initCoinListTitle() {
        TextView coin_title1 = new TextView(GameApp.instance().currentAct);
        coin_title1.setGravity(Gravity.CENTER_VERTICAL);
        coin_title1.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
        coin_title1.setTextColor(Color.argb(255, 72, 73, 185));
        coin_title1.setEllipsize(TextUtils.TruncateAt.END);
        coin_title1.setSingleLine();
        coin_title1.setText("名次");
        BaseCommond.setPositionAndWH(coin_rl, coin_title1, 200, 50, 30, 0, 25, false);
        TextView coin_title2 = new TextView(GameApp.instance().currentAct);
        coin_title2.setGravity(Gravity.CENTER_VERTICAL);
        coin_title2.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
        coin_title2.setTextColor(Color.argb(255, 72, 73, 185));
        coin_title2.setEllipsize(TextUtils.TruncateAt.END);
        coin_title2.setSingleLine();
        coin_title2.setText("昵称");
        BaseCommond.setPositionAndWH(coin_rl, coin_title2, 200, 50, 220, 0, 25, false);
        TextView coin_title3 = new TextView(GameApp.instance().currentAct);
        coin_title3.setGravity(Gravity.CENTER_VERTICAL);
        coin_title3.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
        coin_title3.setTextColor(Color.argb(255, 72, 73, 185));
        coin_title3.setEllipsize(TextUtils.TruncateAt.END);
        coin_title3.setSingleLine();
        coin_title3.setText("财富值");
        BaseCommond.setPositionAndWH(coin_rl, coin_title3, 200, 50, 500, 0, 25, false);
        TextView coin_title4 = new TextView(GameApp.instance().currentAct);
        coin_title4.setGravity(Gravity.CENTER_VERTICAL);
        coin_title4.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
        coin_title4.setTextColor(Color.argb(255, 72, 73, 185));
        coin_title4.setEllipsize(TextUtils.TruncateAt.END);
        coin_title4.setSingleLine();
        coin_title4.setText("座驾");
        BaseCommond.setPositionAndWH(coin_rl, coin_title4, 200, 50, 760, 0, 25, false);

        View coin_title_border = new View(GameApp.instance().currentAct);
        coin_title_border.setBackgroundResource(R.drawable.divider);
        BaseCommond.setPositionAndWH(coin_rl, coin_title_border, 903, 3, 0, 50, false);
    }

    /**
     * Creates the four ListViews, each with a transparent selector, no scrollbar and the shared
     * divider drawable, and adds each into its own panel. The share list is shorter and placed
     * lower to clear the group and header above it. Then builds the total/week group with its two
     * buttons.
     */
    private void initListView() {
        rankcoinlist = new ListView(GameApp.instance().currentAct);
        // A zero cache colour hint keeps the list background transparent while scrolling.
        rankcoinlist.setCacheColorHint(0x00000000);
        rankcoinlist.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
        rankcoinlist.setVerticalScrollBarEnabled(false);
        rankcoinlist.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.divider));
        BaseCommond.setPositionAndWH(coin_rl, rankcoinlist, 903, 405, 0, 55, false);

        rankmorallist = new ListView(GameApp.instance().currentAct);
        rankmorallist.setCacheColorHint(0x00000000);
        rankmorallist.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
        rankmorallist.setVerticalScrollBarEnabled(false);
        rankmorallist.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.divider));
        BaseCommond.setPositionAndWH(moral_rl, rankmorallist, 903, 405, 0, 55, false);

        ranksuperiorlist = new ListView(GameApp.instance().currentAct);
        ranksuperiorlist.setCacheColorHint(0x00000000);
        ranksuperiorlist.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
        ranksuperiorlist.setVerticalScrollBarEnabled(false);
        ranksuperiorlist.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.divider));
        BaseCommond.setPositionAndWH(share_rl, ranksuperiorlist, 903, 350, 0, 112, false);

        ranknewstarlist = new ListView(GameApp.instance().currentAct);
        ranknewstarlist.setCacheColorHint(0x00000000);
        ranknewstarlist.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
        ranknewstarlist.setVerticalScrollBarEnabled(false);
        ranknewstarlist.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.divider));
        BaseCommond.setPositionAndWH(newstar_rl, ranknewstarlist, 903, 405, 0, 55, false);

        rg_share_tw_rank = new RadioGroup(GameApp.instance().currentAct);
        rg_share_tw_rank.setOrientation(RadioGroup.HORIZONTAL);
        rg_share_tw_rank.setGravity(Gravity.CENTER_VERTICAL);
        rg_share_tw_rank.setId(RANK_GROUP);
        BaseCommond.setPositionAndWH(share_rl, rg_share_tw_rank, 775, 64, 265, 0, false);
        RadioButton share_total = new RadioButton(GameApp.instance().currentAct);
        setRadioBtnStyle(share_total, Color.argb(255, 72, 73, 185), "总  榜", 1);
        // Total is the default. This check happens before initView attaches the group's listener,
        // so it loads nothing; switchItem(3) later reads the checked id to choose which list to
        // fetch.
        share_total.setChecked(true);
        share_total.setBackgroundResource(R.drawable.pop_radiobutton_horizon_share_seletor);
        // setRadioBtnStyle already set id 1; this replaces it with TOTAL 6, the value the share
        // listener and switchItem compare against. The week button likewise ends with WEEK 7
        // instead of 2.
        share_total.setId(TOTAL);
        BaseCommond.setPositionAndWH(rg_share_tw_rank, share_total, 150, 57, 0, 0, 25, true);
        RadioButton share_week = new RadioButton(GameApp.instance().currentAct);
        setRadioBtnStyle(share_week, Color.argb(255, 72, 73, 185), "周  榜", 2);
        share_week.setBackgroundResource(R.drawable.pop_radiobutton_horizon_share_seletor);
        share_week.setId(WEEK);
        BaseCommond.setPositionAndWH(rg_share_tw_rank, share_week, 150, 57, 0, 0, 25, true);

    }

    /**
     * Builds the top tab strip: a background image, then a RadioGroup with four buttons in the
     * order coin, 人品, 结义, 新星. The constructors select tabs by child index, 0 for coin and 2 for
     * 结义, so reordering these buttons changes which board they open.
     */
    private void initHorizonGroup(FrameLayout root) {

        View pop_horizon_btn_bg = new View(GameApp.instance().currentAct);
        pop_horizon_btn_bg.setBackgroundResource(R.drawable.pop_horizon_btn_bg);
        BaseCommond.setPositionAndWH(root, pop_horizon_btn_bg, 772, 65, 258, 122f, true);

        rank_radio_btn = new RadioGroup(GameApp.instance().currentAct);
        rank_radio_btn.setOrientation(RadioGroup.HORIZONTAL);
        rank_radio_btn.setGravity(Gravity.CENTER_VERTICAL);
        rank_radio_btn.setId(RANK_GROUP);
        BaseCommond.setPositionAndWH(root, rank_radio_btn, 772, 64, 262, 123f, true);
        RadioButton rank_coin = new RadioButton(GameApp.instance().currentAct);
        setRadioBtnStyle(rank_coin, Color.argb(255, 72, 73, 185), "金币榜", 1);
        rank_coin.setBackgroundResource(R.drawable.pop_radiobutton_horizon_seletor);
        // Replaces the id given by setRadioBtnStyle with RANK_COIN; the tab listeners match on
        // these final ids, as they do for the three buttons below.
        rank_coin.setId(RANK_COIN);
        BaseCommond.setPositionAndWH(rank_radio_btn, rank_coin, 191, 59, 0, 0, 25, true);
        RadioButton rank_moral = new RadioButton(GameApp.instance().currentAct);
        setRadioBtnStyle(rank_moral, Color.argb(255, 72, 73, 185), "人品榜", 2);
        rank_moral.setBackgroundResource(R.drawable.pop_radiobutton_horizon_seletor);
        rank_moral.setId(RANK_MORAL);
        BaseCommond.setPositionAndWH(rank_radio_btn, rank_moral, 191, 59, 0, 0, 25, true);

        RadioButton rank_share = new RadioButton(GameApp.instance().currentAct);
        setRadioBtnStyle(rank_share, Color.argb(255, 72, 73, 185), "结义榜", 2);
        rank_share.setBackgroundResource(R.drawable.pop_radiobutton_horizon_seletor);
        rank_share.setId(RANK_SHARE);
        BaseCommond.setPositionAndWH(rank_radio_btn, rank_share, 191, 59, 0, 0, 25, true);

        RadioButton rank_newstar = new RadioButton(GameApp.instance().currentAct);
        setRadioBtnStyle(rank_newstar, Color.argb(255, 72, 73, 185), "新星榜", 2);
        rank_newstar.setBackgroundResource(R.drawable.pop_radiobutton_horizon_seletor);
        rank_newstar.setId(RANK_STAR);
        BaseCommond.setPositionAndWH(rank_radio_btn, rank_newstar, 191, 59, 0, 0, 25, true);

    }

    /**
     * Creates the fixed parts of the popup: background, title frame, title image and close button.
     * It then adds the four board panels, all given the same position and size so they overlap and
     * only one is made visible at a time.
     */
    private void initBaseView(View view) {
        root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
        View bg = new View(GameApp.instance().currentAct);
        bg.setBackgroundResource(R.drawable.new_common_pop_bg_big);
        BaseCommond.setPositionAndWH(root, bg, 1003, 632, 138, 44, true);

        View pop_title_border = new View(GameApp.instance().currentAct);
        pop_title_border.setBackgroundResource(R.drawable.pop_title_border);
        BaseCommond.setPositionAndWH(root, pop_title_border, 438, 99, 421, 30, true);

        View pop_activity_title = new View(GameApp.instance().currentAct);
        pop_activity_title.setBackgroundResource(R.drawable.new_hall_rank_title);
        BaseCommond.setPositionAndWH(root, pop_activity_title, 191, 121, 518, 16, true);

        closebtn = new Button(GameApp.instance().currentAct);
        // CLOSE is 0, the value onClick matches to dismiss the popup.
        closebtn.setId(CLOSE);
        closebtn.setBackgroundResource(R.drawable.pop_close);
        closebtn.setOnTouchListener(GameApp.instance().getTouchListener());
        closebtn.setOnClickListener(this);
        BaseCommond.setPositionAndWH(root, closebtn, 71, 72, 1085, 30, true);

        coin_rl = new FrameLayout(GameApp.instance().currentAct);
        BaseCommond.setPositionAndWH(root, coin_rl, 903, 485, 188, 191, true);

        moral_rl = new FrameLayout(GameApp.instance().currentAct);
        BaseCommond.setPositionAndWH(root, moral_rl, 903, 485, 188, 191, true);

        share_rl = new FrameLayout(GameApp.instance().currentAct);
        BaseCommond.setPositionAndWH(root, share_rl, 903, 485, 188, 191, true);

        newstar_rl = new FrameLayout(GameApp.instance().currentAct);
        BaseCommond.setPositionAndWH(root, newstar_rl, 903, 485, 188, 191, true);
    }

    /**
     * Only the close button registers this listener, and its id CLOSE leads to dismiss.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case CLOSE:
                this.dismiss();
                break;
        }
    }

    /**
     * One row of the coin board, filled by parseItem from a positional JSON array.
     */
    public static class CoinEntity {
        public String cname;
        public String cicon;
        public int ccoin;
        public int tranid;
        public int cuid;
        public String cvip;
        public int crise;
        public int caccount;
    }

    /**
     * Variant that opens straight onto the 结义 board when isShare is true, otherwise onto the coin
     * board; isShare must not be null because it is unboxed in the test below.
     */
    public RankPop(final Activity act, Boolean isShare) {
        super(false, true);
        ctx = act;
        coinitem = new ArrayList<>();
        moralitems = new ArrayList<>();
        shares = new ArrayList<>();
        newstaritems = new ArrayList<>();
        coinadapter = new RankcoinlistAdapter(ctx, coinitem);
        moraladapter = new RankmorallistAdapter(ctx, moralitems);
        rankShareAdapter = new RankShareAdapter(ctx, shares);
        newstaradapter = new RanknewstartAdapter(ctx, newstaritems);
        // The tab listener is attached only after this block, so checking the tab here does not
        // call switchItem; the explicit call is what loads the first board.
        if (isShare) {
            ((RadioButton) rank_radio_btn.getChildAt(2)).setChecked(true);
            switchItem(3);

        } else {
            ((RadioButton) rank_radio_btn.getChildAt(0)).setChecked(true);
            switchItem(1);
        }
        rank_radio_btn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case RANK_COIN:
                        switchItem(1);
                        break;
                    case RANK_MORAL:
                        switchItem(2);
                        break;
                    case RANK_SHARE:
                        switchItem(3);
                        break;
                    case RANK_STAR:
                        switchItem(4);
                        break;
                }
            }
        });
    }

    /**
     * Loads the coin board. When whetherGold(1) reports the cache as fresh and a cached string
     * exists, that string is parsed at once and no request is made. Otherwise, including a fresh
     * timestamp with no stored string, the list is fetched over the network.
     */
    private void getCoinList() {
        if (!whetherGold(1)) {
            String content = SharedPreferenceUtil.getGoldRanking();
            if (content != null) {
                handleGold(content);
                return;
            }
        }
        // The string returned by onThreadRun is what onAfterUIRun receives; null stands for a
        // failed request.
        AsyncTaskNet.start(ctx, R.string.tip_loading, true, new AsyncTaskNet.AsyncTaskEneity() {

            @Override
            public String onThreadRun() {
                String content = HttpUser.getRankList(COINRANK);
                return content;
            }

            @Override
            public void onAfterUIRun(String result) {
                // Only a successful response is cached and timestamped, so a failure keeps any
                // older cache and its time.
                if (result != null) {
                    SharedPreferenceUtil.setGoldRanking(result);
                    SharedPreferenceUtil.setGoldPankingTime(System.currentTimeMillis());
                }
                // Null is passed on as well, so handleGold can show the connection error tip.
                handleGold(result);
            }
        });
    }

    /**
     * Parses the coin ranking. The response is a JSON object whose keys are the ranks "1", "2" and
     * so on, each mapping to one row array; for {"1":[...],"2":[...]} the loop reads "1" then "2"
     * in rank order. A null result shows a connection error tip and returns without refreshing the
     * list.
     */
    public void handleGold(String result) {
        try {
            if (result == null) {
                new CommTipPop(GameApp.instance().currentAct, "与服务器的连接有问题，请稍后再试！", true).show();
                return;
            }
            JSONObject json = new JSONObject(result);
            // Old rows are dropped only when the new object has entries, so an empty object leaves
            // the previous list on screen.
            if (json != null && json.length() > 0) {
                coinitem.clear();
            }
            for (int i = 0; i < json.length(); i++) {
                //金币榜
                CoinEntity item = new CoinEntity();
                // Keys are derived from the loop index, so a gap such as keys "1" and "3" throws
                // JSONException at "2"; rows parsed before it stay in the list.
                JSONArray jitem = json.getJSONArray((i + 1) + "");
                parseItem(item, jitem);
                coinitem.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter shares coinitem, so invalidating it makes the list redraw from the refilled
        // rows.
        coinadapter.notifyDataSetInvalidated();
    }

    /**
     * Reads one coin row by index: 0 name, 1 icon, 2 coin amount, 3 tranid, 4 uid, 5 vip as text,
     * 6 rise. Missing or mistyped entries become an empty string or 0 through the opt getters.
     */
    private void parseItem(CoinEntity coinitem, JSONArray jitem) {
        coinitem.cname = jitem.optString(0);
        coinitem.cicon = jitem.optString(1);
        if (coinitem.cicon == null) {
            coinitem.cicon = "";
        }
        coinitem.ccoin = jitem.optInt(2);
        coinitem.tranid = jitem.optInt(3);
        coinitem.cuid = jitem.optInt(4);
        coinitem.cvip = jitem.optString(5);
        coinitem.crise = jitem.optInt(6);
    }

    /**
     * One row of the 人品 board, filled by parseMonalItem.
     */
    public static class MoralEntity {
        public String mname;
        public String micon;
        public int mgiftv;
        public int meggv;
        public int muid;
        public String mvip;
        public int mrise;
        public int maccount;
    }

    /**
     * Same cache-or-fetch flow as getCoinList, using the people-ranking cache entries,
     * whetherGold(2) and code MORALRANK.
     */
    private void getMonalList() {
        if (!whetherGold(2)) {
            String content = SharedPreferenceUtil.getPeopleRanking();
            if (content != null) {
                handlePeople(content);
                return;
            }
        }
        AsyncTaskNet.start(ctx, R.string.tip_loading, true, new AsyncTaskNet.AsyncTaskEneity() {

            @Override
            public String onThreadRun() {
                String content = HttpUser.getRankList(MORALRANK);
                return content;
            }

            @Override
            public void onAfterUIRun(String result) {
                if (result != null) {
                    SharedPreferenceUtil.setPeopleRank(result);
                    SharedPreferenceUtil.setPeopleRankingTime(System.currentTimeMillis());
                }
                handlePeople(result);
            }
        });
    }

    /**
     * Parses the 人品 ranking with the same numbered-key layout, empty-object rule and error
     * handling as handleGold.
     */
    public void handlePeople(String result) {
        try {
            if (result == null) {
                new CommTipPop(GameApp.instance().currentAct, "与服务器的连接有问题，请稍后再试！", true).show();
                return;
            }
            JSONObject json = new JSONObject(result);
            if (json != null && json.length() > 0) {
                moralitems.clear();
            }
            for (int i = 0; i < json.length(); i++) {
                //人品榜
                MoralEntity item = new MoralEntity();
                JSONArray jitem = json.getJSONArray((i + 1) + "");
                parseMonalItem(item, jitem);
                moralitems.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter is bound here on every call because switchItem never binds it for this
        // board.
        rankmorallist.setAdapter(moraladapter);
        moraladapter.notifyDataSetInvalidated();
    }

    /**
     * Same positional layout as a coin row except that indexes 2 and 3 hold the gift value and egg
     * value.
     */
    private void parseMonalItem(MoralEntity monalitem, JSONArray jitem) {
        monalitem.mname = jitem.optString(0);
        monalitem.micon = jitem.optString(1);
        if (monalitem.micon == null) {
            monalitem.micon = "";
        }
        monalitem.mgiftv = jitem.optInt(2);
        monalitem.meggv = jitem.optInt(3);
        monalitem.muid = jitem.optInt(4);
        monalitem.mvip = jitem.optString(5);
        monalitem.mrise = jitem.optInt(6);
    }


    /**
     * One row of the 结义 board, filled by handlePeshare from named JSON fields rather than array
     * positions.
     */
    public static class ShareEntity {
        public String sname;
        public String sicon;
        public int sreward1;
        public int sreward2;
        public int suid;
        public int svip;
    }

    /**
     * Loads the total (isTotal true) or weekly 结义 ranking. The two are cached under separate keys
     * but share one timestamp, so fetching either resets the freshness of both. If the other one's
     * string was never stored, its content comes back null and it is fetched anyway.
     */
    private void getShareList(final Boolean isTotal) {
        if (!whetherGold(3)) {
            String content;
            if (isTotal) {
                content = SharedPreferenceUtil.getPeshareTotalRanking();
            } else {
                content = SharedPreferenceUtil.getPeshareWeekRanking();
            }
            if (content != null) {
                handlePeshare(content);
                return;
            }
        }
        AsyncTaskNet.start(ctx, R.string.tip_loading, true, new AsyncTaskNet.AsyncTaskEneity() {
            @Override
            public String onThreadRun() {
                String data = null;
                // A JSONException from either request is swallowed and turns into a null result.
                try {
                    data = isTotal ? HttpShare.get_Invite_Rank() : HttpShare.get_Invite_Week_Rank();
                } catch (JSONException e) {
                }
                return data;
            }

            @Override
            public void onAfterUIRun(String res) {
                // On failure nothing is cached or parsed and, unlike the other boards, no error
                // tip is raised; the previous list stays as drawn.
                if (res != null) {
                    if (isTotal) {
                        SharedPreferenceUtil.setPeshareTotalRanking(res);
                    } else {
                        SharedPreferenceUtil.setPeshareWeekRanking(res);
                    }
                    SharedPreferenceUtil.setPeshareRankingTime(System.currentTimeMillis());
                    handlePeshare(res);
                }
            }
        });
    }

    /**
     * Parses the 结义 ranking: a JSON array of objects with fields icon, uid, nickname, vip, award1
     * and award2. A null result shows the connection error tip.
     */
    private void handlePeshare(String result) {
        if (result == null) {
            new CommTipPop(GameApp.instance().currentAct, "与服务器的连接有问题，请稍后再试！", true).show();
        } else {
            try {
                JSONArray array = new JSONArray(result);
                // As with the other boards, an empty array leaves the previous rows in place.
                if (array != null && array.length() > 0) {
                    shares.clear();
                }
                for (int i = 0; i < array.length(); i++) {
                    ShareEntity shareEntity = new ShareEntity();
                    // An icon of "0", or a missing one, leaves sicon null instead of storing a
                    // value.
                    if (!array.getJSONObject(i).optString("icon", "0").equals("0")) {
                        shareEntity.sicon = array.getJSONObject(i).optString("icon", "0");
                    }
                    shareEntity.suid = array.getJSONObject(i).optInt("uid", 0);
                    // Missing fields fall back to the defaults given: nickname 无名氏 and 0 for the
                    // numbers.
                    shareEntity.sname = array.getJSONObject(i).optString("nickname", "无名氏");
                    shareEntity.svip = array.getJSONObject(i).optInt("vip", 0);
                    shareEntity.sreward1 = array.getJSONObject(i).optInt("award1", 0);
                    shareEntity.sreward2 = array.getJSONObject(i).optInt("award2", 0);
                    shares.add(shareEntity);
                }
                // Binding and refresh sit inside the try, so a parse error skips them. In that
                // case shares may already be cleared and partly refilled without the list being
                // told.
                ranksuperiorlist.setAdapter(rankShareAdapter);
                rankShareAdapter.notifyDataSetInvalidated();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One row of the 新星 board; maxpook holds the row's index 3 as a nested JSON array rather than
     * a number.
     */
    public static class NewstarEntity {
        public JSONArray maxpook;
        public String nname;
        public String nicon;
        public int ywinning;
        public int nuid;
        public String nvip;
        public int nrise;
        public int naccount;
    }

    /**
     * Same cache-or-fetch flow as getCoinList, with the new-star cache entries, whetherGold(4) and
     * code NEWSRANK.
     */
    private void getNewstartList() {
        if (!whetherGold(4)) {
            String content = SharedPreferenceUtil.getNewStart();
            if (content != null) {
                handleNewStart(content);
                return;
            }
        }
        AsyncTaskNet.start(ctx, R.string.tip_loading, true, new AsyncTaskNet.AsyncTaskEneity() {
            @Override
            public String onThreadRun() {
                String content = HttpUser.getRankList(NEWSRANK);
                return content;
            }

            @Override
            public void onAfterUIRun(String result) {
                if (result != null) {
                    SharedPreferenceUtil.setNewStart(result);
                    SharedPreferenceUtil.setNewStartTime(System.currentTimeMillis());
                }
                handleNewStart(result);
            }
        });
    }

    /**
     * Parses the 新星 ranking with the same numbered-key layout, empty-object rule and error
     * handling as handleGold. It prints each row array to standard output around parsing and binds
     * the adapter on every call.
     */
    private void handleNewStart(String result) {
        try {
            if (result == null) {
                new CommTipPop(GameApp.instance().currentAct, "与服务器的连接有问题，请稍后再试！", true).show();
                return;
            }
            JSONObject json = new JSONObject(result);
            if (json != null && json.length() > 0) {
                newstaritems.clear();
            }
            for (int i = 0; i < json.length(); i++) {
                //新星榜
                NewstarEntity item = new NewstarEntity();
                JSONArray jitem = json.getJSONArray((i + 1) + "");
                System.out.println("jitem+" + jitem);
                parseNewsItem(item, jitem);
                System.out.println("jitem++++" + jitem);
                newstaritems.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ranknewstarlist.setAdapter(newstaradapter);
        newstaradapter.notifyDataSetInvalidated();
    }

    /**
     * Index 2 is the biggest win and index 3 a nested array read with optJSONArray, which gives
     * null when that entry is missing or not an array.
     */
    private void parseNewsItem(NewstarEntity newsitem, JSONArray jitem) {
        newsitem.nname = jitem.optString(0);
        newsitem.nicon = jitem.optString(1);
        if (newsitem.nicon == null) {
            newsitem.nicon = "";
        }
        newsitem.ywinning = jitem.optInt(2);
        newsitem.maxpook = jitem.optJSONArray(3);
        newsitem.nuid = jitem.optInt(4);
        newsitem.nvip = jitem.optString(5);
        newsitem.nrise = jitem.optInt(6);
    }

    // true when the cached ranking for this id is missing or older than ten hours
    public static boolean whetherGold(int id) {
        // Board ids are 1 coin, 2 人品, 3 结义 (total and week share it) and 4 新星; any other id finds
        // no timestamp and reports true. Example: a cache saved 9 hours ago gives 32,400,000 ms,
        // not above 36,000,000, so this returns false and the cache is used; at 11 hours it
        // returns true.
        boolean fetch = true;
        long newTime = System.currentTimeMillis();
        long oldTime = 0;
        long time = 36000000;
        switch (id) {
            case 1:
                oldTime = SharedPreferenceUtil.getGoldPankingTime();
                break;
            case 2:
                oldTime = SharedPreferenceUtil.getPeopleRankingTime();
                break;
            case 3:
                oldTime = SharedPreferenceUtil.getPeshareRankingTime();
                break;
            case 4:
                // Case 4 has no break but falls into the empty default, so it ends the same way.
                oldTime = SharedPreferenceUtil.getNewStartTime();
            default:
                break;
        }
        // A zero timestamp means nothing was ever saved. A saved time later than now, as after a
        // clock change, gives a negative difference and counts as fresh.
        if (oldTime == 0) {
            fetch = true;
        } else if (newTime - oldTime > time) {
            fetch = true;
        } else {
            fetch = false;
        }
        return fetch;
    }

    /**
     * Maps a vip level from 0 to 25 to its badge drawable; any other value, negatives included,
     * gets the level 0 badge.
     */
    public static int getVip(int vip) {
        int i = R.drawable.new_rank_vip0;
        switch (vip) {
            case 0:
                i = R.drawable.new_rank_vip0;
                break;
            case 1:
                i = R.drawable.new_rank_vip1;
                break;
            case 2:
                i = R.drawable.new_rank_vip2;
                break;
            case 3:
                i = R.drawable.new_rank_vip3;
                break;
            case 4:
                i = R.drawable.new_rank_vip4;
                break;
            case 5:
                i = R.drawable.new_rank_vip5;
                break;
            case 6:
                i = R.drawable.new_rank_vip6;
                break;
            case 7:
                i = R.drawable.new_rank_vip7;
                break;
            case 8:
                i = R.drawable.new_rank_vip8;
                break;
            case 9:
                i = R.drawable.new_rank_vip9;
                break;
            case 10:
                i = R.drawable.new_rank_vip10;
                break;
            case 11:
                i = R.drawable.new_rank_vip11;
                break;
            case 12:
                i = R.drawable.new_rank_vip12;
                break;
            case 13:
                i = R.drawable.new_rank_vip13;
                break;
            case 14:
                i = R.drawable.new_rank_vip14;
                break;
            case 15:
                i = R.drawable.new_rank_vip15;
                break;
            case 16:
                i = R.drawable.new_rank_vip16;
                break;
            case 17:
                i = R.drawable.new_rank_vip17;
                break;
            case 18:
                i = R.drawable.new_rank_vip18;
                break;
            case 19:
                i = R.drawable.new_rank_vip19;
                break;
            case 20:
                i = R.drawable.new_rank_vip20;

                break;
            case 21:
                i = R.drawable.new_rank_vip21;
                break;
            case 22:
                i = R.drawable.new_rank_vip22;
                break;
            case 23:
                i = R.drawable.new_rank_vip23;
                break;
            case 24:
                i = R.drawable.new_rank_vip24;
                break;
            case 25:
                i = R.drawable.new_rank_vip25;
                break;
            default:
                break;
        }
        return i;
    }

    public static class SuperiorEntity {
        public String sname;
        public String sicon;
        public String svip;
        public int srise;
        public int suid;
        public int tranid;
        public int saccount;
        public int yespay;
    }
    /**
     * Gives a tab button its look: no radio circle, 25 px text, centred, the given colour and
     * label. It also registers this class so onCheckedChanged recolours the button. Every caller
     * overrides the id set here right afterwards.
     */
    private void setRadioBtnStyle(RadioButton radioBtn, int color, String text,
                                  int id) {
        radioBtn.setButtonDrawable(android.R.color.transparent);
        radioBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25);
        radioBtn.setGravity(Gravity.CENTER);
        radioBtn.setTextColor(color);
        radioBtn.setText(text);
        radioBtn.setId(id);
        radioBtn.setOnCheckedChangeListener(this);
    }

    /**
     * Checked buttons get white text, and unchecked ones return to the 72, 73, 185 colour that
     * callers pass to setRadioBtnStyle, so in both groups the text colour follows the selected
     * button.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isChecked()) {
            buttonView.setTextColor(Color.WHITE);
        } else {
            buttonView.setTextColor(Color.argb(255, 72, 73, 185));
        }
    }

}
