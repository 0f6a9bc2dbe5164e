/*
 * Builds the shop list of six coin packages, each row showing an image, an amount, a slogan and a
 * price in zuan, with a buy button. The constructor works out one scale factor that fits a
 * 1280x720 design onto the screen, and getView uses it through setPositionAndWH to place hand-made
 * child views inside each inflated row. Row data comes from parallel arrays indexed by list
 * position. A buy click checks SelfInfo's zuan against the row's price: below it, a CommTipPop
 * opens carrying onDismiss; otherwise the NewShopPop passed in gets buyMoney with the row's
 * product id.
 */
package com.teltania.ttznm.adapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.hall.NewShopPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

/**
 * 金币购买列表
 */
public class MarketMoneyAdapter extends BaseAdapter implements View.OnClickListener{

	/**
	 * Tip text shared by all six rows whenever the zuan check in a buy click fails.
	 */
	String msg="亲，您的钻石数量不够,您可以去充值界面购买!";
  
	private NewShopPop market;
    /**
     * Parallel row arrays indexed by list position; getCount takes its length from shopMoneyImgs,
     * so the other arrays and proIds need at least as many entries or getView throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] shopMoneyImgs = {
    		R.drawable.shop_jingbi_01,
    		R.drawable.shop_jingbi_02,    		
    		R.drawable.shop_jingbi_03,
    		R.drawable.shop_jingbi_04,
    		R.drawable.shop_jingbi_05,
    		R.drawable.shop_jingbi_06,
    	    };
    private String[] shopMoneyNumber={"20,000金币","50,000金币","100,000金币","500,000金币","1000,000金币","2000,000金币"};
    private String[] shopDescribe={"立马解决燃眉之急！","立马变身\"有钱人\"","立马变身\"十万小富\"","立马获取\"高级场\"对战资格","立马变身\"百万富豪\"","富贵逼人"};
    /**
     * Prices shown in p_value; the click handler repeats 2, 5, 10, 50, 100 and 200 as hard-coded
     * thresholds, so a price change must be made in both places.
     */
    private String[] shopZuanNumber={"2","5","10","50","100","200"};


    /**
     * Product id per position, used as the click switch key and passed to buyMoney; position 0
     * maps to id 1.
     */
    public  static  final int[] proIds={1,2,3,4,5,6};
    
    /**
     * radioH and radioW are field initializers, so they are computed before this body runs even
     * though they are declared further down.
     */
    public MarketMoneyAdapter( NewShopPop toolPop) {

    	// The smaller ratio wins so the whole 1280x720 design fits, and the spare space on the
    	// other axis is split in two. Example: 1920x1200 gives radioH 1.667 and radioW 1.5, so
    	// radio is 1.5 and deltaY is (1200 - 1080) / 2 = 60.
    	if(radioH>radioW){
    		deltaY=(int) ((BaseCommond.sH-(radioW*720))/2);
    		radio=radioW;
    	}else{
    		deltaX=(int) ((BaseCommond.sW-(radioH*1280))/2);
    		radio=radioH;
    	}
    	// Handed to every shortage tip; its body calls show(7) on the same pop that later receives
    	// buyMoney.
    	onDismiss=new Runnable() {
			
			@Override
			public void run() {
				toolPop.show(7);					
			}
		};

		market = toolPop;
    }

    @Override
    public int getCount() {
        return shopMoneyImgs.length;
    }

    /**
     * Returns the row's drawable resource id rather than a data object.
     */
    @Override
    public Integer getItem(int position) {
        return shopMoneyImgs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    float radio = 1.0f;
	int deltaX = 0 ;
	int deltaY = 0 ;
	float radioH=BaseCommond.sH / 720f;
	float radioW=BaseCommond.sW / 1280f;

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // Children are built and positioned only when a row is first inflated; recycled rows reuse
        // them through the ViewHolder kept in the tag.
        ViewHolder holder =  null;
        if (view == null) {
            final LayoutInflater mInflater = LayoutInflater.from(GameApp.instance());
            view = mInflater.inflate(R.layout.new_item, null);
            FrameLayout root=(FrameLayout)view.findViewById(com.baidu.gamesdk.lib.R.id.root);
          
            View bg=new View(GameApp.instance().currentAct);
            bg.setBackgroundResource(R.drawable.shop_divider01);
    		// All sizes and offsets are design units at 1280x720 and are multiplied by radio;
    		// every call here passes false, so deltaX and deltaY are never added.
    		setPositionAndWH(root, bg, 1100, 66, 0, 105, false);	

            View shop_money_img=new View(GameApp.instance().currentAct);
            setPositionAndWH(root, shop_money_img, 176, 137, 40, 1, false);
            
            TextView shop_money_text=new TextView(GameApp.instance().currentAct);
            shop_money_text.setTextColor(Color.argb(222, 255, 195, 97));
            shop_money_text.setSingleLine(true);
            setPositionAndWH(root, shop_money_text, 300, 40, 224, 30, 22, false);

            TextView shop_describe=new TextView(GameApp.instance().currentAct);
            shop_describe.setTextColor(Color.WHITE);
            shop_describe.setSingleLine(true);
            setPositionAndWH(root, shop_describe, 400, 40, 224, 69, 22, false);

            View shop_hot=new View(GameApp.instance().currentAct);
            shop_hot.setBackgroundResource(R.drawable.new_shop_hot);
    		setPositionAndWH(root, shop_hot, 53, 51, 367, 22, false);	

    		Button buy_lay=new Button(GameApp.instance().currentAct);
    		buy_lay.setBackgroundResource(R.drawable.shop_buy_btn);
    		buy_lay.setGravity(Gravity.CENTER);
    		buy_lay.setOnTouchListener(GameApp.instance().getTouchListener());
    		setPositionAndWH(root, buy_lay ,188, 60, 720, 35, 24, false);	

    		
    		TextView p_value=new TextView(GameApp.instance().currentAct);
    		p_value.setTextColor(Color.WHITE);
    		p_value.setSingleLine(true);
    		p_value.setGravity(Gravity.CENTER);
    		setPositionAndWH(root, p_value ,135, 60, 720, 33, 24, false);	
    		
    		View buy_icon=new View(GameApp.instance().currentAct);
            buy_icon.setBackgroundResource(R.drawable.new_shop_gem);
    		setPositionAndWH(root, buy_icon ,47, 38, 839, 44, false);	

            holder = new ViewHolder();
            holder.bg=bg;
            holder.shop_money_img=shop_money_img;
            holder.shop_hot=shop_hot;
            holder.shop_money_text=shop_money_text;
            holder.shop_describe=shop_describe;
            holder.buy_lay=buy_lay;
            holder.p_value=p_value;
            holder.buy_icon=buy_icon;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Binding runs on every call, new or recycled, so a reused row always shows the current
        // position's data.
        holder.shop_money_img.setBackgroundResource(shopMoneyImgs[position]);
        holder.shop_money_text.setText(shopMoneyNumber[position]);
        holder.shop_describe.setText(shopDescribe[position]);
        holder.p_value.setText(shopZuanNumber[position]);
        final int proId = proIds[position];
        // A fresh listener is set on each bind so a recycled button buys the product of its
        // current position, not the one it was first built for.
        holder.buy_lay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (proId) {
				case 1:
					// Threshold equals shopZuanNumber for this id. Example: zuan 7 with proId 3
					// gives 7 < 10, so the tip opens and no purchase is sent.
					if (SelfInfo.instance().zuan < 2) {
	            				new CommTipPop(GameApp.instance().Hall, msg, true,MarketMoneyAdapter.this.onDismiss)
	            						.show();
						return;
					}
					break;
				case 2:
					if (SelfInfo.instance().zuan < 5) {
	            				new CommTipPop(GameApp.instance().Hall, msg, true,MarketMoneyAdapter.this.onDismiss)
	            						.show();
						return;
					}
					break;
				case 3:
					if (SelfInfo.instance().zuan < 10) {
	            				new CommTipPop(GameApp.instance().Hall, msg, true,MarketMoneyAdapter.this.onDismiss)
	            						.show();
						return;
					}
					break;
				case 4:
					if (SelfInfo.instance().zuan < 50) {
	            				new CommTipPop(GameApp.instance().Hall, msg, true,MarketMoneyAdapter.this.onDismiss)
	            						.show();
						return;
					}
					break;
				case 5:
					if (SelfInfo.instance().zuan < 100) {
	            				new CommTipPop(GameApp.instance().Hall, msg, true,MarketMoneyAdapter.this.onDismiss)
	            						.show();
						return;
					}
					break;
				case 6:
					if (SelfInfo.instance().zuan < 200) {
	            				new CommTipPop(GameApp.instance().Hall, msg, true,MarketMoneyAdapter.this.onDismiss)
	            						.show();
						return;
					}
					break;
				default:
					break;
				}
				// Reached only when the balance covers the price, or when proId matches no case.
				market.buyMoney(proId);
				
			}
		});
        
    	// The badge shows only on the first row; the GONE branch is needed because a recycled row
    	// may still carry VISIBLE from position 0.
    	if (position == 0) {
			holder.shop_hot.setVisibility(View.VISIBLE);

    	}else{
    			holder.shop_hot.setVisibility(View.GONE);			
    	}


        return view;
    }


    
    
    /**
     * Scales size and margins by radio, adds the letterbox offset only when isRoot is true, and
     * adds the view to the container. Example: w 176 at radio 1.5 becomes 264 px.
     */
    public  void setPositionAndWH(ViewGroup Container,View view,int w,int h,int leftMargin,int topMargin,Boolean isRoot){
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * radio),
				(int) (h * radio));
		if (isRoot) {
			layoutParams.leftMargin = (int) (leftMargin * radio) + this.deltaX;
			layoutParams.topMargin = (int) (topMargin * radio) + this.deltaY;
		} else {
			layoutParams.leftMargin = (int) (leftMargin * radio);
			layoutParams.topMargin = (int) (topMargin * radio);
		}

		Container.addView(view, layoutParams);
    }
  public  void setPositionAndWH(ViewGroup Container,View view,int w,int h,int leftMargin,int topMargin,int textSize,Boolean isRoot){
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * radio),
				(int) (h * radio));
		if (isRoot) {
			layoutParams.leftMargin = (int) (leftMargin * radio) + this.deltaX;
			layoutParams.topMargin = (int) (topMargin * radio) + this.deltaY;
		} else {
			layoutParams.leftMargin = (int) (leftMargin * radio);
			layoutParams.topMargin = (int) (topMargin * radio);
		}
		// Text size is scaled too and set in pixels, so 22 at radio 1.5 gives 33 px; a textSize of
		// zero or less leaves the text unchanged.
		if (textSize>0) {
			if (view instanceof TextView) {
				((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * radio);
				((TextView)view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			}else if (view instanceof RadioButton) {
				((RadioButton)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * radio);
			}
		}
		Container.addView(view, layoutParams);
   }

    /**
     * Holds the child views made on first inflation so recycled rows skip findViewById and
     * rebuilding.
     */
    class ViewHolder {

    	View bg,buy_icon;
    	View shop_money_img;
    	View shop_hot;
    	TextView shop_money_text;
    	TextView shop_describe;
    	Button buy_lay;
    	TextView p_value;


    }

	Runnable onDismiss;
	/**
	 * Row purchases go through the per-row listeners set in getView; this adapter-level handler
	 * has no body.
	 */
	@Override
	public void onClick(View v) {
		
		
	}


}
