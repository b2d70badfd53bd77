/*
 * Runs in-game gift packs and item purchases: it shows full-screen gift and exit dialogs, bills
 * through GameInterface and passes results to native game code. One shared instance holds the
 * activity, both dialogs, the pay code being bought and several flags, so
 * initGiftLayerPayAndUmengData must run before any other call. A purchase goes from openGift or
 * cocos_pay through requestPay and buyGold to the billing callback, and on success paySuccess
 * either credits gift diamonds through addGoldToGame or calls a buyfor hook. buyGiftFlag tells
 * gift purchases from item purchases along that path, and isBuyFreeGift marks a free gift that
 * skips billing.
 */
package org.mf.lb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.bellerio.jisuchuanyuezhe.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Used as a singleton: getGiftBagLayerObj and getInstance both return the one static instance.
 */
public class BigGiftBagLayer {
	 private static BigGiftBagLayer giftBagLayerObj = null;
	  /**
	   * initPayMap copies gift1 to gift3 into payCodeRewardGoldMap when it runs, so changing these
	   * later leaves the map as it was; gift06GiveGold is only compared against in
	   * showGiftShowInfo.
	   */
	  public static int gift06GiveGold = 100;
	  public static int gift1GiveGold = 200;
	  public static int gift2GiveGold = 500;
	  public static int gift3GiveGold = 800;
	  
	  private AlertDialog myDialog = null;
	  private AlertDialog exitDialog = null;
	  
	  /**
	   * Keyed by billing code and filled for the three gift codes only, so a lookup with an item
	   * code such as "006" returns null and throws when unboxed to int.
	   */
	  private Map<String,Integer> payCodeRewardGoldMap = null;
	  private Map<String,Integer> payCodeNeedRmbMap = null;
	  
	  /**
	   * Billing codes passed to doBilling; jiFei10, jiFei6 and jiFeiLife all hold "001".
	   */
	  private String jiFei30 = "003";
	  private String jiFei20 = "002";
	  private String jiFei10 = "001";
	  private String jiFei6 = "001";
	  private String jiFeiLife = "001";
	  private String jiFeiGold = "006";
	  private String jiFeiDiamond = "007";
	  /**
	   * Each price model gives the billing code for gift index 1 to 4 in slots 0 to 3; openGift
	   * reads slot index minus one.
	   */
	  private String[] giftPriceModel1 = {jiFei20, jiFei10, jiFei10, jiFei10};
	  private String[] giftPriceModel2 = {jiFei20, jiFei20, jiFei20, jiFei10};
	  private String[] giftPriceModel3 = {jiFei30, jiFei20, jiFei20, jiFei20};
	  private String[] giftPriceModel4 = {jiFei10, jiFei10, jiFei10, jiFei20};

	  private String[] giftPriceModel5 = {jiFei10, jiFei10, jiFei10, jiFei10};
	  private String[] giftPriceModel6 = {jiFei10, jiFei6, jiFei10, jiFei6};
	  
	  
	  
	  /**
	   * With giftPriceModel1, openGift(1) picks "002", which initPayMap prices at 20 yuan with 500
	   * diamonds.
	   */
	  private String[] giftPriceModel = giftPriceModel1;
	  
	  private int rewardGoldCount = 0;
	  private String paySaveKey = "payKey";
	  private String payCodeStr = "";
	  
	  private int giftModelType = 0;
	  
	  /**
	   * Set by the gift claim clicks before requestPay, cleared by cocos_pay and by each billing
	   * result; it decides whether requestPay looks up a reward and which branch paySuccess takes.
	   */
	  private boolean buyGiftFlag = false;
	  /**
	   * Set when exit is asked for with no exit dialog, so that hideExitDialog still quits the
	   * game.
	   */
	  private boolean buyExitGiftFlag = false; 
	  
	  public boolean isBuyFreeGift = false;
	  /**
	   * Package type 1 or 2 skips gift dialogs in openGift and noOpenExitLayer, 2 also makes
	   * getFreeGame true, and 6 ends the process on gift index 4 in several openGift branches.
	   */
	  public int currPackageType = 1;

	  private boolean isDoubleSplashFlag = false;
	  private boolean isAndroidEnvironment = true;
	  private boolean isChangeHomePageFlag = false;

	  private Activity currActivity = null;
	  
	  /**
	   * Gift index 1 to 4 from the last openGift call, -1 until then; it indexes the price model
	   * and is stored with paid purchases.
	   */
	  private int openGiftType = -1;

	  /**
	   * Keeps a second GameInterface exit prompt from opening; cleared when the user cancels the
	   * prompt.
	   */
	  private boolean isShownExit = false;
	  
	  /**
	   * Order: create the instance, initialize the billing SDK, OverrideUMeng and SharedPreUtil,
	   * store the activity, then build the maps and reset the gift model; dialogs, billing and
	   * price lookups all read the activity and maps set here.
	   */
	  public static void initGiftLayerPayAndUmengData(Activity activity)
	  {
		BigGiftBagLayer.getGiftBagLayerObj() ;
	    GameInterface.initializeApp(activity);
	    OverrideUMeng.initUmeng(activity);
	    SharedPreUtil.initSingletonSharedPreObj(activity);
	    BigGiftBagLayer.giftBagLayerObj.currActivity = activity;
	    BigGiftBagLayer.giftBagLayerObj.initPayMap();
	    BigGiftBagLayer.giftBagLayerObj.getGiftModel();
	  }
	  
	  /**
	   * Both maps use the same three codes: "001" gives 200 diamonds for 10 yuan, "002" 500 for
	   * 20, "003" 800 for 30.
	   */
	  private void initPayMap()
	  {
	    this.payCodeRewardGoldMap = new HashMap<>();
	    this.payCodeRewardGoldMap.put(this.jiFei10, gift1GiveGold);
	    this.payCodeRewardGoldMap.put(this.jiFei20, gift2GiveGold);
	    this.payCodeRewardGoldMap.put(this.jiFei30, gift3GiveGold);

	    this.payCodeNeedRmbMap = new HashMap<>();
	    this.payCodeNeedRmbMap.put(this.jiFei10, 10);
	    this.payCodeNeedRmbMap.put(this.jiFei20, 20);
	    this.payCodeNeedRmbMap.put(this.jiFei30, 30);
	  }
	  
	  /**
	   * Unboxes the price of payCodeStr, so payCodeStr must be one of the three gift codes; with
	   * "003" the result is "30".
	   */
	  private String getShowRmb()
	  {
	    int rmb = this.payCodeNeedRmbMap.get(this.payCodeStr);
	    return String.valueOf(rmb);
	  }
	  
	  public static BigGiftBagLayer getGiftBagLayerObj()
	  {
	    if (BigGiftBagLayer.giftBagLayerObj == null) {
	      BigGiftBagLayer.giftBagLayerObj = new BigGiftBagLayer();
	    }
	    return BigGiftBagLayer.giftBagLayerObj;
	  }
	  
	  /**
	   * Same instance as getGiftBagLayerObj, typed as Object; the lazy creation is not
	   * synchronized.
	   */
	  public static Object getInstance()
	  {
	    if (BigGiftBagLayer.giftBagLayerObj == null) {
	      BigGiftBagLayer.giftBagLayerObj = new BigGiftBagLayer();
	    }
	    return BigGiftBagLayer.giftBagLayerObj;
	  }
	  
	  /**
	   * When true, buyGold calls paySuccess directly without billing.
	   */
	  public boolean getFreeGame()
	  {
	    return (2 == this.currPackageType) || (this.isBuyFreeGift);
	  }
	  
	  /**
	   * buyGiftIndex runs from 1 to 4, and 4 is the exit gift; package types 1 and 2 never show a
	   * gift, and for them index 4 goes straight to exitGameCallLua.
	   */
	  public void openGift(int buyGiftIndex)
	  {
	    if ((1 == this.currPackageType) || (2 == this.currPackageType))
	    {
	      if (4 == buyGiftIndex) {
	        exitGameCallLua();
	      }
	      return;
	    }

	    // Resets giftModelType to 0 and raises the home page flag before the code is chosen.
	    this.getGiftModel();
	    this.openGiftType = buyGiftIndex;
	    // An index outside 1 to 4 throws ArrayIndexOutOfBoundsException; for example index 2 with
	    // giftPriceModel1 gives "001".
	    BigGiftBagLayer.this.payCodeStr = BigGiftBagLayer.this.giftPriceModel[BigGiftBagLayer.this.openGiftType - 1];
	    // A pending free gift replaces the chosen code with the 10-yuan code and opens the dialog
	    // even where noOpenGiftLayer would block a paid one.
	    if (getSharedPreUtilObj().isOpenFreeGift("free"))
	    {
	      this.isBuyFreeGift = true;
	      BigGiftBagLayer.this.payCodeStr = BigGiftBagLayer.this.jiFei10;
	      openGiftLayer();
	    }
	    else
	    {
	      // Model type 0 on package 6 shows nothing and only quits for index 4; otherwise
	      // isOpenRmbGift gets the price and index, and when it allows, index 4 starts the exit
	      // flow and other indexes the gift dialog, while a refused index 4 quits at once.
	      this.isBuyFreeGift = false;
	      if ((this.getGiftModelType() == 0) && (6 == this.currPackageType))
	      {
	        if (buyGiftIndex == 4) {
	          System.exit(0);
	        }
	      }
	      else if (getSharedPreUtilObj().isOpenRmbGift(this.paySaveKey, this.payCodeNeedRmbMap.get(this.payCodeStr), this.openGiftType)) {
	        if (buyGiftIndex == 4)
	        {
	          if (6 == this.currPackageType) {
	            System.exit(0);
	          } else {
	            this.exitGame();
	          }
	        }
	        else {
	          openGiftLayer();
	        }
	      } else if (buyGiftIndex == 4) {
	        System.exit(0);
	      }
	    }
	  }
	  
	  public int getGiftModelType()
	  {
	    return this.giftModelType;
	  }
	  
	  private SharedPreUtil getSharedPreUtilObj()
	  {
	    return SharedPreUtil.getSingletonSharedPreUtil();
	  }
	  /**
	   * giftModelType goes back to 0 and updateCheckHomePage will report one change.
	   */
	  public void getGiftModel()
	  {
		BigGiftBagLayer.this.giftModelType = 0;
  		
	    this.isChangeHomePageFlag = true;
	  }
	  
	  /**
	   * One-shot read: true once after each getGiftModel call, false afterwards until the next
	   * getGiftModel.
	   */
	  public boolean updateCheckHomePage()
	  {
	    boolean updated = false;
	    if (this.isChangeHomePageFlag)
	    {
	      this.isChangeHomePageFlag = false;
	      updated = true;
	    }
	    return updated;
	  }
	  
	  /**
	   * True only when double-splash is on and a non-zero gift model is active.
	   */
	  public boolean changeHomePage()
	  {
	    return (this.isDoubleSplashFlag) && (this.giftModelType != 0);
	  }
	  
	  private boolean isPayModel5()
	  {
	    return 5 == this.giftModelType;
	  }
	  
	  /**
	   * A free gift gets past both checks; evaluation goes left to right, so an open dialog skips
	   * noOpenGiftLayer and with it the no-network alert it can raise.
	   */
	  public void openGiftLayer()
	  {
	    if (((this.myDialog != null) || (this.noOpenGiftLayer())) && (!this.isBuyFreeGift)) {
	      return;
	    }
	    // Dialogs must be built on the UI thread; runOnUiThread posts the work there, or runs it
	    // at once when already on it.
	    BigGiftBagLayer.this.currActivity.runOnUiThread(new Runnable()
	    {
	      public void run()
	      {
	        if (BigGiftBagLayer.this.isPayModel5()) {
	          BigGiftBagLayer.this.openGiftModel5();
	        } else {
	          BigGiftBagLayer.this.openGiftModelUI();
	        }
	      }
		});
	  }
	  
	  
	  private void openGiftModelUI()
	  {
	    // show() must come first, because the window and its attributes are only usable once the
	    // dialog is shown. setContentView replaces the dialog's default layout.
	    BigGiftBagLayer.this.myDialog = new AlertDialog.Builder(BigGiftBagLayer.this.currActivity).create();
	    BigGiftBagLayer.this.myDialog.show();
	    Window win = BigGiftBagLayer.this.myDialog.getWindow();
	    win.getDecorView().setPadding(0, 0, 0, 0);
	    WindowManager.LayoutParams lp = win.getAttributes();
	    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
	    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
	    win.setAttributes(lp);
	    BigGiftBagLayer.this.myDialog.getWindow().setContentView(R.layout.gift_layout);
	    BigGiftBagLayer.this.myDialog.getWindow().findViewById(R.id.button_back_mydialog).setOnClickListener(new View.OnClickListener()
	    {
	      public void onClick(View v)
	      {
	        BigGiftBagLayer.this.hideDialog();
	      }
	    });
	    // buyGiftFlag is set before requestPay so the reward is looked up and the billing result
	    // counts as a gift; the dialog closes right after billing is requested.
	    BigGiftBagLayer.this.myDialog.getWindow().findViewById(R.id.button_lingquModel).setOnClickListener(new View.OnClickListener()
	    {
	      public void onClick(View v)
	      {
	        BigGiftBagLayer.this.buyGiftFlag = true;
	        BigGiftBagLayer.this.requestPay();
	        BigGiftBagLayer.this.hideDialog();
	      }
	    });
	    // Tapping the gift image claims the same way as the claim button.
	    BigGiftBagLayer.this.myDialog.getWindow().findViewById(R.id.giftImg).setOnClickListener(new View.OnClickListener()
	    {
	      public void onClick(View v)
	      {
	        BigGiftBagLayer.this.buyGiftFlag = true;
	        BigGiftBagLayer.this.requestPay();
	        BigGiftBagLayer.this.hideDialog();
	      }
	    });
	    BigGiftBagLayer.this.myDialog.setCanceledOnTouchOutside(false);
	    BigGiftBagLayer.this.myDialog.setCancelable(false);
	    // showGiftShowInfo(1) writes into this dialog's text views, so it must come after
	    // setContentView.
	    BigGiftBagLayer.this.showGiftShowInfo(1);
	  }
	  
	  /**
	   * Same full-screen window setup as openGiftModelUI but with jidigift_layout; only a back and
	   * a claim button get listeners.
	   */
	  private void openGiftModel5()
	  {
	    BigGiftBagLayer.this.myDialog = new AlertDialog.Builder(BigGiftBagLayer.this.currActivity).create();
	    BigGiftBagLayer.this.myDialog.show();
	    Window win = BigGiftBagLayer.this.myDialog.getWindow();
	    win.getDecorView().setPadding(0, 0, 0, 0);
	    WindowManager.LayoutParams lp = win.getAttributes();
	    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
	    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
	    win.setAttributes(lp);
	    BigGiftBagLayer.this.myDialog.getWindow().setContentView(R.layout.jidigift_layout);
	    BigGiftBagLayer.this.myDialog.getWindow().findViewById(R.id.button_back_mydialogModel5).setOnClickListener(new View.OnClickListener()
	    {
	      public void onClick(View v)
	      {
	        BigGiftBagLayer.this.hideDialog();
	      }
	    });
	    BigGiftBagLayer.this.myDialog.getWindow().findViewById(R.id.button_lingquModel5).setOnClickListener(new View.OnClickListener()
	    {
	      public void onClick(View v)
	      {
	        BigGiftBagLayer.this.buyGiftFlag = true;
	        BigGiftBagLayer.this.requestPay();
	        BigGiftBagLayer.this.hideDialog();
	      }
	    });

	    BigGiftBagLayer.this.myDialog.setCanceledOnTouchOutside(false);
	    BigGiftBagLayer.this.myDialog.setCancelable(false);
	    BigGiftBagLayer.this.showGiftShowInfo(1);
	  }
	  
	  /**
	   * Game touch input is allowed only while no gift dialog is open.
	   */
	  public boolean isCanTouch()
	  {
	    return BigGiftBagLayer.this.myDialog == null;
	  }
	  
	  public void hideDialog()
	  {
	    if (BigGiftBagLayer.this.myDialog != null)
	    {
	      BigGiftBagLayer.this.myDialog.dismiss();
	      BigGiftBagLayer.this.myDialog = null;
	    }
	    // Closing a free gift dialog, claimed or not, marks the free gift used and then offers the
	    // paid gift at index 1.
	    if (BigGiftBagLayer.this.isBuyFreeGift)
	    {
	      getSharedPreUtilObj().saveFreeGiftInfo("free");
	      BigGiftBagLayer.this.freeGiftOpenRMBGift();
	    }
	  }
	  
	  /**
	   * Returns true when the exit dialog must not open, and exits in every such case except an
	   * exit dialog already showing: package 1 opens the exit prompt, 2 ends the process, and
	   * other types set buyExitGiftFlag so hideExitDialog, with no dialog open, still calls
	   * exitGameCallLua.
	   */
	  private boolean noOpenExitLayer()
	  {
	    boolean result;
	    if (BigGiftBagLayer.this.exitDialog != null)
	    {
	      result = true;
	    }
	    else
	    {
	      if (1 == BigGiftBagLayer.this.currPackageType)
	      {
	        exitGameCallLua();
	        result = true;
	      }
	      else if (2 == BigGiftBagLayer.this.currPackageType)
	      {
	        System.exit(0);
	        result = true;
	      }
	      else
	      {
	        BigGiftBagLayer.this.buyExitGiftFlag = true;
	        // Without gifts or network, or when isOpenRmbGift refuses the payCodeStr and
	        // openGiftType left by the last openGift, the game exits instead of showing the offer.
	        if (BigGiftBagLayer.this.noOpenGiftLayer())
	        {
	          BigGiftBagLayer.this.hideExitDialog();
	          result = true;
	        }
	        else if (!getSharedPreUtilObj().isOpenRmbGift(BigGiftBagLayer.this.paySaveKey, BigGiftBagLayer.this.payCodeNeedRmbMap.get(BigGiftBagLayer.this.payCodeStr), BigGiftBagLayer.this.openGiftType))
	        {
	          BigGiftBagLayer.this.hideExitDialog();
	          result = true;
	        }
	        else
	        {
	          result = false;
	        }
	      }
	    }
	    return result;
	  }
	  
	  /**
	   * The offer shown here and its text use payCodeStr from the last openGift call.
	   */
	  public void exitGame()
	  {
	    if (noOpenExitLayer()) {
	      return;
	    }
	    BigGiftBagLayer.this.currActivity.runOnUiThread(new Runnable()
	    {
	      public void run()
	      {
	        BigGiftBagLayer.this.exitDialog = new AlertDialog.Builder(BigGiftBagLayer.this.currActivity).create();
	        BigGiftBagLayer.this.exitDialog.show();
	        Window win = BigGiftBagLayer.this.exitDialog.getWindow();
	        win.getDecorView().setPadding(0, 0, 0, 0);
	        WindowManager.LayoutParams lp = win.getAttributes();
	        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
	        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
	        win.setAttributes(lp);
	        BigGiftBagLayer.this.exitDialog.getWindow().setContentView(R.layout.exit_layout);
	        BigGiftBagLayer.this.exitDialog.getWindow().findViewById(R.id.button_exitGame).setOnClickListener(new View.OnClickListener()
	        {
	          public void onClick(View v)
	          {
	            BigGiftBagLayer.this.hideExitDialog();
	          }
	        });
	        // Paying from the exit dialog leaves it open; the user still leaves through
	        // button_exitGame.
	        BigGiftBagLayer.this.exitDialog.getWindow().findViewById(R.id.exitImg).setOnClickListener(new View.OnClickListener()
	        {
	          public void onClick(View v)
	          {
	            BigGiftBagLayer.this.buyGiftFlag = true;
	            BigGiftBagLayer.this.requestPay();
	          }
	        });

	        BigGiftBagLayer.this.exitDialog.setCanceledOnTouchOutside(false);
	        BigGiftBagLayer.this.exitDialog.setCancelable(false);
	        BigGiftBagLayer.this.showGiftShowInfo(2);
	      }

		});
	  }
	  
	  public void buyGoodsMessage(String messageStr)
	  {
	    // buyGiftFlag stays set from the purchase click until the billing result arrives. Only
	    // item purchases show a toast. Every result then resets the flag for the next purchase.
	    if (!BigGiftBagLayer.this.buyGiftFlag) {
	      Toast.makeText(BigGiftBagLayer.this.currActivity, messageStr, Toast.LENGTH_SHORT).show();
	    }
	    BigGiftBagLayer.this.buyGiftFlag = false;
	  }
	  
	  /**
	   * True when gifts are off (model type 0) or the device is offline; the network check only
	   * runs for non-zero types and can raise the blocking no-network alert.
	   */
	  public boolean noOpenGiftLayer() {

	      return (BigGiftBagLayer.this.giftModelType == 0) || (!BigGiftBagLayer.this.isHaveNetwork());
	  }
	  
	  /**
	   * Closing an open exit dialog, or having buyExitGiftFlag set, ends in exitGameCallLua; the
	   * flag is cleared either way.
	   */
	  public void hideExitDialog()
	  {
	    if (BigGiftBagLayer.this.exitDialog != null)
	    {
	      BigGiftBagLayer.this.exitDialog.dismiss();
	      BigGiftBagLayer.this.exitDialog = null;
	      exitGameCallLua();
	    } else if (BigGiftBagLayer.this.buyExitGiftFlag) {
	      exitGameCallLua();
	    }
	    BigGiftBagLayer.this.buyExitGiftFlag = false;
	  }
	  
	  
	  public void exitGameCallLua()
	  {
	    safeCocos2dxExit();
	  }
	  
	  /**
	   * Package 1 exits through GameInterface.exit, whose callback ends the process on confirm or
	   * clears isShownExit on cancel; other types end the process at once with no prompt.
	   */
	  private void safeCocos2dxExit()
	  {
	    if (1 == BigGiftBagLayer.this.currPackageType)
	    {
	      if (!BigGiftBagLayer.this.isShownExit) {
	        GameInterface.exit(BigGiftBagLayer.this.currActivity, new GameInterface.GameExitCallback()
	        {
	          public void onConfirmExit()
	          {
	            System.exit(0);
	          }
	          
	          public void onCancelExit()
	          {
	            BigGiftBagLayer.this.isShownExit = false;
	          }
	        });
	        BigGiftBagLayer.this.isShownExit = true;
	      }
	    }
	    else
	    {
	      System.exit(0);
	    }
	  }
	  
	  public boolean isCanTouch_Exit()
	  {
	    return BigGiftBagLayer.this.exitDialog == null;
	  }
	  
	  public void tagLog(int t) {
		  Log.d("TAG", "-------------------------t = " + t);
	  }
	  
	  
	  //cocos 发起支付
	  public void cocos_pay(String payCodeStrArg)
	  {
	    // Maps game item codes to billing codes: "001" stays "001" as jiFeiLife, "002" becomes
	    // "006", "003" becomes "007"; any other code is billed unchanged.
	    if ("001".equals(payCodeStrArg))
	    {
	      payCodeStrArg = jiFeiLife;
	    }
	    else if ("002".equals(payCodeStrArg))
	    {
	      payCodeStrArg = jiFeiGold;
	    }
	    else if ("003".equals(payCodeStrArg))
	    {
	      payCodeStrArg = jiFeiDiamond;
	    }
	    // Clearing buyGiftFlag skips the reward lookup and sends paySuccess to the item branch;
	    // for example "002" bills "006" and on success calls buyforGold.
	    BigGiftBagLayer.this.buyGiftFlag = false;
	    BigGiftBagLayer.this.payCodeStr = payCodeStrArg;
	    BigGiftBagLayer.this.requestPay();
	  }
	  
	  //请求计费
	  private void requestPay()
	  {
	    // An empty code does nothing; for gifts the reward is fixed here, before billing, from the
	    // same code that is billed.
	    if (!"".equals(this.payCodeStr))
	    {
	      if (this.buyGiftFlag) {
	        BigGiftBagLayer.this.rewardGoldCount = BigGiftBagLayer.this.payCodeRewardGoldMap.get(BigGiftBagLayer.this.payCodeStr);
	      }
	      this.buyGold();
	    }
	  }
	  
	  
	  //支付成功 充值金额
	  private void paySuccess()
	  {
	    // Gift branch records the purchase, reports paid gifts to OverrideUMeng with diamonds and
	    // price while free ones are not reported, then credits the reward; "002" credits 500 and
	    // reports 20.
	    if (BigGiftBagLayer.this.buyGiftFlag)
	    {
	      saveGiftBuyCount();
	      if (!BigGiftBagLayer.this.isBuyFreeGift) {
	        OverrideUMeng.getInstance().uploadPay(BigGiftBagLayer.this.rewardGoldCount, BigGiftBagLayer.this.payCodeNeedRmbMap.get(BigGiftBagLayer.this.payCodeStr));
	      }
	      BigGiftBagLayer.addGoldToGame(BigGiftBagLayer.this.rewardGoldCount);
	    }
	    else
	    {
	      // Item codes are tried in order Life, Gold, Diamond; a code matching none of them does
	      // nothing.
	      if (BigGiftBagLayer.this.payCodeStr.equals(BigGiftBagLayer.this.jiFeiLife)) {
	        BigGiftBagLayer.buyforLife();
	      } else if (BigGiftBagLayer.this.payCodeStr.equals(BigGiftBagLayer.this.jiFeiGold)) {
	        BigGiftBagLayer.buyforGold();
	      } else if (BigGiftBagLayer.this.payCodeStr.equals(BigGiftBagLayer.this.jiFeiDiamond)) {
	        BigGiftBagLayer.buyforMoney();
	      }
	    }
	  }
	  
	  
	  //支付不同运营商的 接口实现
	  private void buyGold()
	  {
	    // Free play succeeds at once on the calling thread; otherwise doBilling runs on the UI
	    // thread and its callback finishes the purchase.
	    if (BigGiftBagLayer.this.getFreeGame())
	    {
	      BigGiftBagLayer.this.paySuccess();
	    }
	    else
	    {
	      BigGiftBagLayer.this.currActivity.runOnUiThread(new Runnable()
	      {
	        public void run()
	        {
	          Log.e("TAG", "-------------------------payCodeStrArg = ");
	          GameInterface.doBilling(BigGiftBagLayer.this.currActivity, true, true, BigGiftBagLayer.this.payCodeStr, null, new GameInterface.IPayCallback()
	          {
	            public void onResult(int resultCode, String billingIndex, Object arg) {
	            	// 1 means success, 2 failure and any other code cancellation; paySuccess runs
	            	// before buyGoodsMessage because buyGoodsMessage clears buyGiftFlag, which
	            	// paySuccess reads.
	            	switch (resultCode) {
						case 1:
							paySuccess();
							buyGoodsMessage("购买[" + billingIndex + "]成功");
							break;
						case 2:
							buyGoodsMessage("购买[" + billingIndex + "]失败");
							break;
						default:
							buyGoodsMessage("购买[" + billingIndex + "]取消");
							break;
			            }
					}


	          });
	        }
	      });
	    }
	  }
	  
	  //把网络状态传给 cocos
	  public void cocos_call_java_isHaveNet()
	  {
	    // Reports the network state to native code; when offline this also raises the no-network
	    // alert.
	    isHaveNet(BigGiftBagLayer.this.isHaveNetwork());
	  }
	  
	  /**
	   * Each offline call raises a new alert through noNetWorkAlert.
	   */
	  public boolean isHaveNetwork()
	  {
	    boolean isNetWorkFlag = isNetworkAvailable(BigGiftBagLayer.this.currActivity);
	    noNetWorkAlert(isNetWorkFlag);
	    return isNetWorkFlag;
	  }
	  
	  private void noNetWorkAlert(boolean isNetWorkFlag)
	  {
	    // The alert cannot be cancelled, so the user must pick a button, and both finish the
	    // activity and end the process; OK first opens the airplane-mode settings.
	    if (!isNetWorkFlag) {
	      BigGiftBagLayer.this.currActivity.runOnUiThread(new Runnable()
	      {
	        public void run()
	        {
	          AlertDialog alertDialog = new AlertDialog.Builder(BigGiftBagLayer.this.currActivity).create();
	          alertDialog.setTitle("Warning");
	          alertDialog.setMessage("请连接网络");
	          alertDialog.setButton("OK", new DialogInterface.OnClickListener()
	          {
	            public void onClick(DialogInterface dialog, int which)
	            {

	              BigGiftBagLayer.this.currActivity.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
	              BigGiftBagLayer.this.currActivity.finish();
	              System.exit(0);
	            }
	          });
	          alertDialog.setButton2("Cancel", new DialogInterface.OnClickListener()
	          {
	            public void onClick(DialogInterface dialog, int which)
	            {

	              BigGiftBagLayer.this.currActivity.finish();
	              System.exit(0);
	            }
	          });
	          alertDialog.setCanceledOnTouchOutside(false);
	          alertDialog.setCancelable(false);
	          alertDialog.show();
	        }
	      });
	    }
	  }
	  
	  /**
	   * The device counts as online if any network reports CONNECTED.
	   */
	  private boolean isNetworkAvailable(Activity activity)
	  {
	    boolean connected = false;
	    ConnectivityManager connectivityManager = (ConnectivityManager)activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (connectivityManager != null)
	    {
	      NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
	      // A null or empty network list counts as offline.
	      if ((networkInfo != null) && (networkInfo.length > 0)) {
	        for (int i = 0; i < networkInfo.length; i++) {
	          if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED)
	          {
	            connected = true;
	            break;
	          }
	        }
	      }
	    }
	    return connected;
	  }
	  
	  
	  
	  /**
	   * A free claim marks the free gift used and shows a success toast; a paid gift is saved with
	   * the same key, price and index that openGift passes to isOpenRmbGift.
	   */
	  private void saveGiftBuyCount()
	  {
	    if (BigGiftBagLayer.this.isBuyFreeGift)
	    {
	      getSharedPreUtilObj().saveFreeGiftInfo("free");
	      Toast.makeText(BigGiftBagLayer.this.currActivity, "领取大礼包成功", Toast.LENGTH_SHORT).show();
	    }
	    else
	    {
	      getSharedPreUtilObj().saveBuyGiftInfo(BigGiftBagLayer.this.paySaveKey, BigGiftBagLayer.this.payCodeNeedRmbMap.get(BigGiftBagLayer.this.payCodeStr), BigGiftBagLayer.this.openGiftType);
	    }
	  }
	  
	  /**
	   * The flag is cleared before openGift(1) so that openGift decides afresh which gift to show.
	   */
	  private void freeGiftOpenRMBGift()
	  {
	    if (BigGiftBagLayer.this.isBuyFreeGift)
	    {
	      BigGiftBagLayer.this.isBuyFreeGift = false;
	      this.openGift(1);
	    }
	  }
	  
	  private void showGiftShowInfo(int giftType)
	  {
	    // giftType 1 fills myDialog and 2 fills exitDialog, which must already be showing; for
	    // "002", goldCount is 500 and rmbStr "20", so the price reads "¥20元" and the gold line
	    // ends in "500钻石".
	    int goldCount = this.payCodeRewardGoldMap.get(this.payCodeStr);
	    String rmbStr = getShowRmb();
	    if (1 == giftType)
	    {
	      // A free gift shows no price and the giftHide text instead.
	      if (BigGiftBagLayer.this.isBuyFreeGift)
	      {
	        ((TextView)BigGiftBagLayer.this.myDialog.getWindow().findViewById(R.id.textView_money)).setText("");
	        ((TextView)BigGiftBagLayer.this.myDialog.getWindow().findViewById(R.id.textView_money5)).setText(R.string.giftHide);
	      }
	      else
	      {
	        if (5 == BigGiftBagLayer.this.giftModelType)
	        {
	          ((TextView)BigGiftBagLayer.this.myDialog.getWindow().findViewById(R.id.textView_money)).setText("");
	        }
	        else if (BigGiftBagLayer.this.isBuyFreeGift)
	        {
	          ((TextView)BigGiftBagLayer.this.myDialog.getWindow().findViewById(R.id.textView_money)).setText("");
	        }
	        else
	        {
	          ((TextView)BigGiftBagLayer.this.myDialog.getWindow().findViewById(R.id.textView_money5)).setText(R.string.giftkefu);
	          ((TextView)BigGiftBagLayer.this.myDialog.getWindow().findViewById(R.id.textView_money)).setText("¥" + rmbStr + "元");
	        }
	        // When the reward equals gift06GiveGold, the gift6 text replaces the line set above.
	        if (BigGiftBagLayer.gift06GiveGold == goldCount) {
	          ((TextView)BigGiftBagLayer.this.myDialog.getWindow().findViewById(R.id.textView_money5)).setText(R.string.gift6);
	        }
	      }
	      ((TextView)BigGiftBagLayer.this.myDialog.getWindow().findViewById(R.id.textView_gold)).setText("升级到尊贵VIP," + goldCount + "钻石");
	    }
	    else
	    {
	      if (5 == BigGiftBagLayer.this.giftModelType)
	      {
	        ((TextView)BigGiftBagLayer.this.exitDialog.getWindow().findViewById(R.id.textView_money)).setText("");
	      }
	      else
	      {
	        ((TextView)BigGiftBagLayer.this.exitDialog.getWindow().findViewById(R.id.textView_money5)).setText(R.string.giftkefu);
	        ((TextView)BigGiftBagLayer.this.exitDialog.getWindow().findViewById(R.id.textView_money)).setText("¥" + rmbStr + "元");
	      }
	      if (BigGiftBagLayer.gift06GiveGold == goldCount) {
	        ((TextView)BigGiftBagLayer.this.exitDialog.getWindow().findViewById(R.id.textView_money5)).setText(R.string.gift6);
	      }
	      ((TextView)BigGiftBagLayer.this.exitDialog.getWindow().findViewById(R.id.textView_gold)).setText("退出游戏可领取" + goldCount + "钻石");
	    }
	  }
	  
	  /**
	   * Native hooks: paySuccess passes gift diamonds to addGoldToGame and calls a buyfor method
	   * for each of the three item codes, and cocos_call_java_isHaveNet passes the network state
	   * to isHaveNet.
	   */
	  private static native void addGoldToGame(int goldCount);
	  
	  private static native void buyforMoney();
	  
	  private static native void buyforLife();
	  
	  private static native void buyforGold();
	  
	  private static native boolean isHaveNet(boolean haveNet);


}
