/*
 * Turns a layout resource id plus its inflated root view into the matching data-binding object,
 * and converts between tag strings, resource ids and binding-variable ids. Each R.layout id is
 * first folded through INTERNAL_LAYOUT_ID_LOOKUP into a dense local number from 1 to 96.
 * getDataBinder then switches on that number, checks the root view's tag against the one string
 * expected for that layout, and constructs the corresponding binding class with the caller's
 * component and view. getLayoutId goes the other way, from tag string to R.layout id, through
 * InnerLayoutIdLookup. collectDependencies supplies two further mappers, and all tables are filled
 * once at class initialization and only read afterwards.
 */
package com.priribex.client;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priribex.client.databinding.ActivityAboutUsBindingImpl;
import com.priribex.client.databinding.ActivityAddDevBindingImpl;
import com.priribex.client.databinding.ActivityAddMagneticBindingImpl;
import com.priribex.client.databinding.ActivityAddStoreBindingImpl;
import com.priribex.client.databinding.ActivityAddressBindingImpl;
import com.priribex.client.databinding.ActivityAuthResultBindingImpl;
import com.priribex.client.databinding.ActivityBankSearchBindingImpl;
import com.priribex.client.databinding.ActivityBaseWebviewBindingImpl;
import com.priribex.client.databinding.ActivityBfSignBindingImpl;
import com.priribex.client.databinding.ActivityBindDevBindingImpl;
import com.priribex.client.databinding.ActivityBindDeviceBindingImpl;
import com.priribex.client.databinding.ActivityBindDeviceChannelBindingImpl;
import com.priribex.client.databinding.ActivityCameraBindingImpl;
import com.priribex.client.databinding.ActivityCashierBindingImpl;
import com.priribex.client.databinding.ActivityChangeStoreBindingImpl;
import com.priribex.client.databinding.ActivityCollectionBindingImpl;
import com.priribex.client.databinding.ActivityDevBindingImpl;
import com.priribex.client.databinding.ActivityDeviceChannelBindingImpl;
import com.priribex.client.databinding.ActivityEncourageMoneyBindingImpl;
import com.priribex.client.databinding.ActivityEnterpriseQueryBindingImpl;
import com.priribex.client.databinding.ActivityFaceRecognitionBindingImpl;
import com.priribex.client.databinding.ActivityFaceWebBindingImpl;
import com.priribex.client.databinding.ActivityForgetPasswordBindingImpl;
import com.priribex.client.databinding.ActivityInviteBindingImpl;
import com.priribex.client.databinding.ActivityLoginBindingImpl;
import com.priribex.client.databinding.ActivityMagneticListBindingImpl;
import com.priribex.client.databinding.ActivityMainBindingImpl;
import com.priribex.client.databinding.ActivityMerchantBindingImpl;
import com.priribex.client.databinding.ActivityMerchantListBindingImpl;
import com.priribex.client.databinding.ActivityMerchantSettlementBindingImpl;
import com.priribex.client.databinding.ActivityMyWalletBindingImpl;
import com.priribex.client.databinding.ActivityNewQrCodeApplyBindingImpl;
import com.priribex.client.databinding.ActivityNewQrCodeBindingImpl;
import com.priribex.client.databinding.ActivityNewQrCodeStatusBindingImpl;
import com.priribex.client.databinding.ActivityNoticeListBindingImpl;
import com.priribex.client.databinding.ActivityOfflinePayBindingImpl;
import com.priribex.client.databinding.ActivityOnlineContractBindingImpl;
import com.priribex.client.databinding.ActivityQrCodeBindingImpl;
import com.priribex.client.databinding.ActivityQualificationSupplementBindingImpl;
import com.priribex.client.databinding.ActivityRealNameResultBindingImpl;
import com.priribex.client.databinding.ActivityRegisterBindingImpl;
import com.priribex.client.databinding.ActivityRelatedSettlementCardBindingImpl;
import com.priribex.client.databinding.ActivityReportStateBindingImpl;
import com.priribex.client.databinding.ActivityScanBindingImpl;
import com.priribex.client.databinding.ActivityServiceFeeDescBindingImpl;
import com.priribex.client.databinding.ActivityServiceFeeDetailsBindingImpl;
import com.priribex.client.databinding.ActivityServiceFeeWithdrawRecordBindingImpl;
import com.priribex.client.databinding.ActivitySettingBindingImpl;
import com.priribex.client.databinding.ActivitySettlementCardBindingImpl;
import com.priribex.client.databinding.ActivitySginWebBindingImpl;
import com.priribex.client.databinding.ActivityStartBindingImpl;
import com.priribex.client.databinding.ActivityStoreDetailsBindingImpl;
import com.priribex.client.databinding.ActivityStoreListBindingImpl;
import com.priribex.client.databinding.ActivitySupplementListBindingImpl;
import com.priribex.client.databinding.ActivityTradeBindingImpl;
import com.priribex.client.databinding.ActivityTradeDetailBindingImpl;
import com.priribex.client.databinding.ActivityUpdateLoginPassBindingImpl;
import com.priribex.client.databinding.ActivityUpdateMerchantNameBindingImpl;
import com.priribex.client.databinding.ActivityUpdatePhoneBindingImpl;
import com.priribex.client.databinding.ActivityUpdateStoreNameBindingImpl;
import com.priribex.client.databinding.ActivityWebViewBindingImpl;
import com.priribex.client.databinding.ActivityWithdrawBindingImpl;
import com.priribex.client.databinding.ActivityWithdrawRecordBindingImpl;
import com.priribex.client.databinding.AdapterAddStoreEnterpriseBindingImpl;
import com.priribex.client.databinding.AdapterAssessmentTaskLayoutBindingImpl;
import com.priribex.client.databinding.AdapterBankSearchLayoutBindingImpl;
import com.priribex.client.databinding.AdapterChangeStoreBindingImpl;
import com.priribex.client.databinding.AdapterDeviceListBindingImpl;
import com.priribex.client.databinding.AdapterEncourageMoneyLayoutBindingImpl;
import com.priribex.client.databinding.AdapterEnterpriseQueryItemBindingImpl;
import com.priribex.client.databinding.AdapterMagneticListLayoutBindingImpl;
import com.priribex.client.databinding.AdapterMerchantItemBindingImpl;
import com.priribex.client.databinding.AdapterMerchantListBindingImpl;
import com.priribex.client.databinding.AdapterMineMenuItemBindingImpl;
import com.priribex.client.databinding.AdapterMineMenuListBindingImpl;
import com.priribex.client.databinding.AdapterNewQrcodemerchantListBindingImpl;
import com.priribex.client.databinding.AdapterNoticeItemBindingImpl;
import com.priribex.client.databinding.AdapterPaytypeLayoutBindingImpl;
import com.priribex.client.databinding.AdapterRelatedSettlementCardBindingImpl;
import com.priribex.client.databinding.AdapterReportStateBindingImpl;
import com.priribex.client.databinding.AdapterStoreListBindingImpl;
import com.priribex.client.databinding.AdapterSupplementItemBindingImpl;
import com.priribex.client.databinding.AdapterTradeLayoutBindingImpl;
import com.priribex.client.databinding.AdapterTradeSortLayoutBindingImpl;
import com.priribex.client.databinding.AdapterWithdrawalRecordLayoutBindingImpl;
import com.priribex.client.databinding.FragmentEnterpriseBindingImpl;
import com.priribex.client.databinding.FragmentEnterpriseShopBindingImpl;
import com.priribex.client.databinding.FragmentHomeBindingImpl;
import com.priribex.client.databinding.FragmentMineBindingImpl;
import com.priribex.client.databinding.FragmentShopBindingImpl;
import com.priribex.client.databinding.FragmentSmallMicroBindingImpl;
import com.priribex.client.databinding.FragmentSmallMicroShopBindingImpl;
import com.priribex.client.databinding.HeaderAddStoreBusinessBindingImpl;
import com.priribex.client.databinding.HeaderAddStoreInfoBindingImpl;
import com.priribex.client.databinding.HeaderEnterpriseQueryBindingImpl;
import com.priribex.client.databinding.ItemCityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding or removing a layout touches five places that must agree: the import, a LAYOUT_ constant,
 * its put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and the tag
 * entry in InnerLayoutIdLookup. If a layout is left out of the first lookup, getDataBinder returns
 * null for it instead of a binding. If it is left out of the tag table, getLayoutId returns 0 for
 * its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for an absent key and
   * getDataBinder treats anything not above 0 as "not handled here". A constant of 0 would
   * therefore make its layout unreachable. The values follow the alphabetical order of the layout
   * file names and run without gaps up to 96.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYADDDEV = 2;

  private static final int LAYOUT_ACTIVITYADDMAGNETIC = 3;

  private static final int LAYOUT_ACTIVITYADDSTORE = 4;

  private static final int LAYOUT_ACTIVITYADDRESS = 5;

  private static final int LAYOUT_ACTIVITYAUTHRESULT = 6;

  private static final int LAYOUT_ACTIVITYBANKSEARCH = 7;

  private static final int LAYOUT_ACTIVITYBASEWEBVIEW = 8;

  private static final int LAYOUT_ACTIVITYBFSIGN = 9;

  private static final int LAYOUT_ACTIVITYBINDDEV = 10;

  /**
   * activity_bind_dev (10), activity_bind_device (11) and activity_bind_device_channel (12) are
   * three separate layouts that share a name prefix. Sorting by file name places the shorter name
   * first, which is why they sit next to each other.
   */
  private static final int LAYOUT_ACTIVITYBINDDEVICE = 11;

  private static final int LAYOUT_ACTIVITYBINDDEVICECHANNEL = 12;

  private static final int LAYOUT_ACTIVITYCAMERA = 13;

  private static final int LAYOUT_ACTIVITYCASHIER = 14;

  private static final int LAYOUT_ACTIVITYCHANGESTORE = 15;

  private static final int LAYOUT_ACTIVITYCOLLECTION = 16;

  private static final int LAYOUT_ACTIVITYDEV = 17;

  private static final int LAYOUT_ACTIVITYDEVICECHANNEL = 18;

  private static final int LAYOUT_ACTIVITYENCOURAGEMONEY = 19;

  private static final int LAYOUT_ACTIVITYENTERPRISEQUERY = 20;

  private static final int LAYOUT_ACTIVITYFACERECOGNITION = 21;

  private static final int LAYOUT_ACTIVITYFACEWEB = 22;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 23;

  private static final int LAYOUT_ACTIVITYINVITE = 24;

  private static final int LAYOUT_ACTIVITYLOGIN = 25;

  private static final int LAYOUT_ACTIVITYMAGNETICLIST = 26;

  private static final int LAYOUT_ACTIVITYMAIN = 27;

  private static final int LAYOUT_ACTIVITYMERCHANT = 28;

  private static final int LAYOUT_ACTIVITYMERCHANTLIST = 29;

  private static final int LAYOUT_ACTIVITYMERCHANTSETTLEMENT = 30;

  private static final int LAYOUT_ACTIVITYMYWALLET = 31;

  /**
   * activity_new_qr_code takes 32, ahead of its _apply (33) and _status (34) variants, because it
   * sorts first. Every use elsewhere in the class goes through the constant names, so the values
   * only need to stay unique and positive.
   */
  private static final int LAYOUT_ACTIVITYNEWQRCODE = 32;

  private static final int LAYOUT_ACTIVITYNEWQRCODEAPPLY = 33;

  private static final int LAYOUT_ACTIVITYNEWQRCODESTATUS = 34;

  private static final int LAYOUT_ACTIVITYNOTICELIST = 35;

  private static final int LAYOUT_ACTIVITYOFFLINEPAY = 36;

  private static final int LAYOUT_ACTIVITYONLINECONTRACT = 37;

  private static final int LAYOUT_ACTIVITYQRCODE = 38;

  private static final int LAYOUT_ACTIVITYQUALIFICATIONSUPPLEMENT = 39;

  private static final int LAYOUT_ACTIVITYREALNAMERESULT = 40;

  private static final int LAYOUT_ACTIVITYREGISTER = 41;

  private static final int LAYOUT_ACTIVITYRELATEDSETTLEMENTCARD = 42;

  private static final int LAYOUT_ACTIVITYREPORTSTATE = 43;

  private static final int LAYOUT_ACTIVITYSCAN = 44;

  private static final int LAYOUT_ACTIVITYSERVICEFEEDESC = 45;

  private static final int LAYOUT_ACTIVITYSERVICEFEEDETAILS = 46;

  private static final int LAYOUT_ACTIVITYSERVICEFEEWITHDRAWRECORD = 47;

  private static final int LAYOUT_ACTIVITYSETTING = 48;

  private static final int LAYOUT_ACTIVITYSETTLEMENTCARD = 49;

  private static final int LAYOUT_ACTIVITYSGINWEB = 50;

  private static final int LAYOUT_ACTIVITYSTART = 51;

  private static final int LAYOUT_ACTIVITYSTOREDETAILS = 52;

  private static final int LAYOUT_ACTIVITYSTORELIST = 53;

  private static final int LAYOUT_ACTIVITYSUPPLEMENTLIST = 54;

  private static final int LAYOUT_ACTIVITYTRADE = 55;

  private static final int LAYOUT_ACTIVITYTRADEDETAIL = 56;

  private static final int LAYOUT_ACTIVITYUPDATELOGINPASS = 57;

  private static final int LAYOUT_ACTIVITYUPDATEMERCHANTNAME = 58;

  private static final int LAYOUT_ACTIVITYUPDATEPHONE = 59;

  private static final int LAYOUT_ACTIVITYUPDATESTORENAME = 60;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 61;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 62;

  private static final int LAYOUT_ACTIVITYWITHDRAWRECORD = 63;

  /**
   * Layouts whose file names begin with adapter_ take 64 through 85, continuing straight on from
   * the last activity_ layout at 63.
   */
  private static final int LAYOUT_ADAPTERADDSTOREENTERPRISE = 64;

  private static final int LAYOUT_ADAPTERASSESSMENTTASKLAYOUT = 65;

  private static final int LAYOUT_ADAPTERBANKSEARCHLAYOUT = 66;

  private static final int LAYOUT_ADAPTERCHANGESTORE = 67;

  private static final int LAYOUT_ADAPTERDEVICELIST = 68;

  private static final int LAYOUT_ADAPTERENCOURAGEMONEYLAYOUT = 69;

  private static final int LAYOUT_ADAPTERENTERPRISEQUERYITEM = 70;

  private static final int LAYOUT_ADAPTERMAGNETICLISTLAYOUT = 71;

  private static final int LAYOUT_ADAPTERMERCHANTITEM = 72;

  private static final int LAYOUT_ADAPTERMERCHANTLIST = 73;

  private static final int LAYOUT_ADAPTERMINEMENUITEM = 74;

  private static final int LAYOUT_ADAPTERMINEMENULIST = 75;

  private static final int LAYOUT_ADAPTERNEWQRCODEMERCHANTLIST = 76;

  private static final int LAYOUT_ADAPTERNOTICEITEM = 77;

  private static final int LAYOUT_ADAPTERPAYTYPELAYOUT = 78;

  private static final int LAYOUT_ADAPTERRELATEDSETTLEMENTCARD = 79;

  private static final int LAYOUT_ADAPTERREPORTSTATE = 80;

  private static final int LAYOUT_ADAPTERSTORELIST = 81;

  private static final int LAYOUT_ADAPTERSUPPLEMENTITEM = 82;

  private static final int LAYOUT_ADAPTERTRADELAYOUT = 83;

  private static final int LAYOUT_ADAPTERTRADESORTLAYOUT = 84;

  private static final int LAYOUT_ADAPTERWITHDRAWALRECORDLAYOUT = 85;

  /**
   * fragment_ layouts take 86 through 92. The three header_ layouts follow at 93 to 95, and
   * item_city ends the sequence.
   */
  private static final int LAYOUT_FRAGMENTENTERPRISE = 86;

  private static final int LAYOUT_FRAGMENTENTERPRISESHOP = 87;

  private static final int LAYOUT_FRAGMENTHOME = 88;

  private static final int LAYOUT_FRAGMENTMINE = 89;

  private static final int LAYOUT_FRAGMENTSHOP = 90;

  private static final int LAYOUT_FRAGMENTSMALLMICRO = 91;

  private static final int LAYOUT_FRAGMENTSMALLMICROSHOP = 92;

  private static final int LAYOUT_HEADERADDSTOREBUSINESS = 93;

  private static final int LAYOUT_HEADERADDSTOREINFO = 94;

  private static final int LAYOUT_HEADERENTERPRISEQUERY = 95;

  /**
   * This is the highest local number, 96, and it equals both the number of layouts handled and the
   * initial capacity given to the two lookup tables. A new layout would take 97; the capacities
   * would then just be undersized hints, since SparseIntArray and HashMap both grow on demand.
   */
  private static final int LAYOUT_ITEMCITY = 96;

  /**
   * Resource ids are large, scattered ints, so they cannot drive a compact switch directly; this
   * table folds them into 1..96. SparseIntArray keeps its keys sorted and finds one by binary
   * search, so a lookup among 96 entries needs about seven comparisons (2^7 = 128 ≥ 96). It is
   * read by both getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(96);

  static {
    // The static block runs once when the class is initialized, which completes before any
    // getDataBinder call can read the table. Each put must pair a layout with its own constant. If
    // two layouts shared a constant, one of them would land in the other's case, fail that case's
    // tag comparison and throw IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_dev, LAYOUT_ACTIVITYADDDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_magnetic, LAYOUT_ACTIVITYADDMAGNETIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_store, LAYOUT_ACTIVITYADDSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address, LAYOUT_ACTIVITYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_result, LAYOUT_ACTIVITYAUTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bank_search, LAYOUT_ACTIVITYBANKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_webview, LAYOUT_ACTIVITYBASEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bf_sign, LAYOUT_ACTIVITYBFSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_dev, LAYOUT_ACTIVITYBINDDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_device, LAYOUT_ACTIVITYBINDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_device_channel, LAYOUT_ACTIVITYBINDDEVICECHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cashier, LAYOUT_ACTIVITYCASHIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_store, LAYOUT_ACTIVITYCHANGESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection, LAYOUT_ACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dev, LAYOUT_ACTIVITYDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_channel, LAYOUT_ACTIVITYDEVICECHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_encourage_money, LAYOUT_ACTIVITYENCOURAGEMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enterprise_query, LAYOUT_ACTIVITYENTERPRISEQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_recognition, LAYOUT_ACTIVITYFACERECOGNITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_web, LAYOUT_ACTIVITYFACEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite, LAYOUT_ACTIVITYINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_magnetic_list, LAYOUT_ACTIVITYMAGNETICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchant, LAYOUT_ACTIVITYMERCHANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchant_list, LAYOUT_ACTIVITYMERCHANTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchant_settlement, LAYOUT_ACTIVITYMERCHANTSETTLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_wallet, LAYOUT_ACTIVITYMYWALLET);
    // The three new_qr_code layouts get separate keys and separate local numbers. Nothing here
    // matches by prefix: each resource id maps to exactly one constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_qr_code, LAYOUT_ACTIVITYNEWQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_qr_code_apply, LAYOUT_ACTIVITYNEWQRCODEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_qr_code_status, LAYOUT_ACTIVITYNEWQRCODESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_list, LAYOUT_ACTIVITYNOTICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_pay, LAYOUT_ACTIVITYOFFLINEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_online_contract, LAYOUT_ACTIVITYONLINECONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qualification_supplement, LAYOUT_ACTIVITYQUALIFICATIONSUPPLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name_result, LAYOUT_ACTIVITYREALNAMERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_related_settlement_card, LAYOUT_ACTIVITYRELATEDSETTLEMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_state, LAYOUT_ACTIVITYREPORTSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_fee_desc, LAYOUT_ACTIVITYSERVICEFEEDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_fee_details, LAYOUT_ACTIVITYSERVICEFEEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_fee_withdraw_record, LAYOUT_ACTIVITYSERVICEFEEWITHDRAWRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settlement_card, LAYOUT_ACTIVITYSETTLEMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sgin_web, LAYOUT_ACTIVITYSGINWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_details, LAYOUT_ACTIVITYSTOREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_list, LAYOUT_ACTIVITYSTORELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supplement_list, LAYOUT_ACTIVITYSUPPLEMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trade, LAYOUT_ACTIVITYTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trade_detail, LAYOUT_ACTIVITYTRADEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_login_pass, LAYOUT_ACTIVITYUPDATELOGINPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_merchant_name, LAYOUT_ACTIVITYUPDATEMERCHANTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_phone, LAYOUT_ACTIVITYUPDATEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_store_name, LAYOUT_ACTIVITYUPDATESTORENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_record, LAYOUT_ACTIVITYWITHDRAWRECORD);
    // The order of these puts does not affect lookups, because SparseIntArray sorts entries by
    // key, the resource id, as they are inserted, not by the local number stored as the value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_add_store_enterprise, LAYOUT_ADAPTERADDSTOREENTERPRISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_assessment_task_layout, LAYOUT_ADAPTERASSESSMENTTASKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_bank_search_layout, LAYOUT_ADAPTERBANKSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_change_store, LAYOUT_ADAPTERCHANGESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_device_list, LAYOUT_ADAPTERDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_encourage_money_layout, LAYOUT_ADAPTERENCOURAGEMONEYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_enterprise_query_item, LAYOUT_ADAPTERENTERPRISEQUERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_magnetic_list_layout, LAYOUT_ADAPTERMAGNETICLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_merchant_item, LAYOUT_ADAPTERMERCHANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_merchant_list, LAYOUT_ADAPTERMERCHANTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_mine_menu_item, LAYOUT_ADAPTERMINEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_mine_menu_list, LAYOUT_ADAPTERMINEMENULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_new_qrcodemerchant_list, LAYOUT_ADAPTERNEWQRCODEMERCHANTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_notice_item, LAYOUT_ADAPTERNOTICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_paytype_layout, LAYOUT_ADAPTERPAYTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_related_settlement_card, LAYOUT_ADAPTERRELATEDSETTLEMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_report_state, LAYOUT_ADAPTERREPORTSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_store_list, LAYOUT_ADAPTERSTORELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_supplement_item, LAYOUT_ADAPTERSUPPLEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_trade_layout, LAYOUT_ADAPTERTRADELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_trade_sort_layout, LAYOUT_ADAPTERTRADESORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_withdrawal_record_layout, LAYOUT_ADAPTERWITHDRAWALRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enterprise, LAYOUT_FRAGMENTENTERPRISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enterprise_shop, LAYOUT_FRAGMENTENTERPRISESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_small_micro, LAYOUT_FRAGMENTSMALLMICRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_small_micro_shop, LAYOUT_FRAGMENTSMALLMICROSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_add_store_business, LAYOUT_HEADERADDSTOREBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_add_store_info, LAYOUT_HEADERADDSTOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_enterprise_query, LAYOUT_HEADERENTERPRISEQUERY);
    // After this last put the table holds 96 pairs, one per LAYOUT_ constant and one per case in
    // the single-view getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city, LAYOUT_ITEMCITY);
  }

  /**
   * Builds the binding for a layout inflated to a single root view. It returns null only when
   * layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, which includes 0. For a present layout it
   * either returns a newly built binding or throws, so callers never receive null for one of the
   * 96 layouts. Nothing is cached: each successful call constructs a new object.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, layoutId = R.layout.item_city yields 96 and leads to the last case. An id never
    // put into the table yields 0 and falls straight through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The view is dereferenced only after this check passes. A call with an absent layoutId
    // therefore returns null even when view is null, without calling getTag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A handled layout whose root carries no tag fails here with a plain RuntimeException,
      // before the switch. This message names no layout, unlike the per-case
      // IllegalArgumentException below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with one fixed string, construct the
      // binding on a match, otherwise throw. No case can fall through into the next. There is no
      // default branch; a positive number without a case would reach return null, but each of
      // 1..96 has a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // Calling equals on the literal rather than on tag means a non-String tag fails the
          // comparison instead of causing a ClassCastException, because View tags may hold any
          // Object. The accepted string is "layout/", then the layout file name, then "_0". Only
          // that one form is accepted for each layout.
          if ("layout/activity_about_us_0".equals(tag)) {
            // The binding class name follows the layout file name with underscores dropped, each
            // following letter capitalized and BindingImpl appended. Here activity_about_us
            // becomes ActivityAboutUsBindingImpl. The component and view arguments are passed
            // through unchanged.
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The tag is joined into the message through its toString(). For example, a root tagged
          // "layout/activity_main_0" but requested as activity_about_us reports "The tag for
          // activity_about_us is invalid. Received: layout/activity_main_0". That mismatch between
          // the requested layout and the actually inflated one is the situation this branch exists
          // to catch.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        // activity_add_dev and activity_dev (local number 17) are distinct layouts with distinct
        // tags. A root inflated from one is rejected if passed in under the other's id.
        case  LAYOUT_ACTIVITYADDDEV: {
          if ("layout/activity_add_dev_0".equals(tag)) {
            return new ActivityAddDevBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_dev is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDMAGNETIC: {
          if ("layout/activity_add_magnetic_0".equals(tag)) {
            return new ActivityAddMagneticBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_magnetic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDSTORE: {
          if ("layout/activity_add_store_0".equals(tag)) {
            return new ActivityAddStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESS: {
          if ("layout/activity_address_0".equals(tag)) {
            return new ActivityAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHRESULT: {
          if ("layout/activity_auth_result_0".equals(tag)) {
            return new ActivityAuthResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBANKSEARCH: {
          if ("layout/activity_bank_search_0".equals(tag)) {
            return new ActivityBankSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bank_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASEWEBVIEW: {
          if ("layout/activity_base_webview_0".equals(tag)) {
            // activity_base_webview here and activity_web_view further down are separate layouts
            // with separate binding classes. Their tags differ, so neither can stand in for the
            // other.
            return new ActivityBaseWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBFSIGN: {
          if ("layout/activity_bf_sign_0".equals(tag)) {
            return new ActivityBfSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bf_sign is invalid. Received: " + tag);
        }
        // activity_bind_dev, activity_bind_device and activity_bind_device_channel have tags that
        // share a prefix. equals compares the whole string, so "layout/activity_bind_device_0"
        // does not satisfy this case even though it begins with "layout/activity_bind_dev".
        case  LAYOUT_ACTIVITYBINDDEV: {
          if ("layout/activity_bind_dev_0".equals(tag)) {
            return new ActivityBindDevBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_dev is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDDEVICE: {
          if ("layout/activity_bind_device_0".equals(tag)) {
            return new ActivityBindDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDDEVICECHANNEL: {
          if ("layout/activity_bind_device_channel_0".equals(tag)) {
            return new ActivityBindDeviceChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_device_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERA: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASHIER: {
          if ("layout/activity_cashier_0".equals(tag)) {
            return new ActivityCashierBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cashier is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGESTORE: {
          if ("layout/activity_change_store_0".equals(tag)) {
            return new ActivityChangeStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTION: {
          if ("layout/activity_collection_0".equals(tag)) {
            return new ActivityCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
        }
        // Local number 17 has its own tag, "layout/activity_dev_0". A view tagged for
        // activity_add_dev or activity_bind_dev fails here with the activity_dev message.
        case  LAYOUT_ACTIVITYDEV: {
          if ("layout/activity_dev_0".equals(tag)) {
            return new ActivityDevBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dev is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICECHANNEL: {
          if ("layout/activity_device_channel_0".equals(tag)) {
            return new ActivityDeviceChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENCOURAGEMONEY: {
          if ("layout/activity_encourage_money_0".equals(tag)) {
            return new ActivityEncourageMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_encourage_money is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTERPRISEQUERY: {
          if ("layout/activity_enterprise_query_0".equals(tag)) {
            return new ActivityEnterpriseQueryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enterprise_query is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFACERECOGNITION: {
          if ("layout/activity_face_recognition_0".equals(tag)) {
            return new ActivityFaceRecognitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_face_recognition is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFACEWEB: {
          if ("layout/activity_face_web_0".equals(tag)) {
            return new ActivityFaceWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_face_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITE: {
          if ("layout/activity_invite_0".equals(tag)) {
            return new ActivityInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAGNETICLIST: {
          if ("layout/activity_magnetic_list_0".equals(tag)) {
            return new ActivityMagneticListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_magnetic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERCHANT: {
          if ("layout/activity_merchant_0".equals(tag)) {
            return new ActivityMerchantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERCHANTLIST: {
          if ("layout/activity_merchant_list_0".equals(tag)) {
            return new ActivityMerchantListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERCHANTSETTLEMENT: {
          if ("layout/activity_merchant_settlement_0".equals(tag)) {
            return new ActivityMerchantSettlementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchant_settlement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYWALLET: {
          if ("layout/activity_my_wallet_0".equals(tag)) {
            return new ActivityMyWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_wallet is invalid. Received: " + tag);
        }
        // Case 32 accepts only "layout/activity_new_qr_code_0". A root tagged
        // "layout/activity_new_qr_code_apply_0" that is passed in under this layout's id throws,
        // instead of being bound as the longer-named layout.
        case  LAYOUT_ACTIVITYNEWQRCODE: {
          if ("layout/activity_new_qr_code_0".equals(tag)) {
            return new ActivityNewQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWQRCODEAPPLY: {
          if ("layout/activity_new_qr_code_apply_0".equals(tag)) {
            return new ActivityNewQrCodeApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_qr_code_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWQRCODESTATUS: {
          if ("layout/activity_new_qr_code_status_0".equals(tag)) {
            return new ActivityNewQrCodeStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_qr_code_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICELIST: {
          if ("layout/activity_notice_list_0".equals(tag)) {
            return new ActivityNoticeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFLINEPAY: {
          if ("layout/activity_offline_pay_0".equals(tag)) {
            return new ActivityOfflinePayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONLINECONTRACT: {
          if ("layout/activity_online_contract_0".equals(tag)) {
            return new ActivityOnlineContractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_online_contract is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODE: {
          if ("layout/activity_qr_code_0".equals(tag)) {
            return new ActivityQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUALIFICATIONSUPPLEMENT: {
          if ("layout/activity_qualification_supplement_0".equals(tag)) {
            return new ActivityQualificationSupplementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qualification_supplement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALNAMERESULT: {
          if ("layout/activity_real_name_result_0".equals(tag)) {
            return new ActivityRealNameResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRELATEDSETTLEMENTCARD: {
          if ("layout/activity_related_settlement_card_0".equals(tag)) {
            return new ActivityRelatedSettlementCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_related_settlement_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTSTATE: {
          if ("layout/activity_report_state_0".equals(tag)) {
            return new ActivityReportStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCAN: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEFEEDESC: {
          if ("layout/activity_service_fee_desc_0".equals(tag)) {
            return new ActivityServiceFeeDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_fee_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEFEEDETAILS: {
          if ("layout/activity_service_fee_details_0".equals(tag)) {
            return new ActivityServiceFeeDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_fee_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEFEEWITHDRAWRECORD: {
          if ("layout/activity_service_fee_withdraw_record_0".equals(tag)) {
            return new ActivityServiceFeeWithdrawRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_fee_withdraw_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTLEMENTCARD: {
          if ("layout/activity_settlement_card_0".equals(tag)) {
            return new ActivitySettlementCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settlement_card is invalid. Received: " + tag);
        }
        // The spelling in the tag literal and in the InnerLayoutIdLookup key must match the layout
        // file name exactly. Otherwise getLayoutId would yield 0 for a tag this case accepts.
        case  LAYOUT_ACTIVITYSGINWEB: {
          if ("layout/activity_sgin_web_0".equals(tag)) {
            return new ActivitySginWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sgin_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOREDETAILS: {
          if ("layout/activity_store_details_0".equals(tag)) {
            return new ActivityStoreDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORELIST: {
          if ("layout/activity_store_list_0".equals(tag)) {
            return new ActivityStoreListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPLEMENTLIST: {
          if ("layout/activity_supplement_list_0".equals(tag)) {
            return new ActivitySupplementListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_supplement_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRADE: {
          if ("layout/activity_trade_0".equals(tag)) {
            return new ActivityTradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRADEDETAIL: {
          if ("layout/activity_trade_detail_0".equals(tag)) {
            return new ActivityTradeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trade_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATELOGINPASS: {
          if ("layout/activity_update_login_pass_0".equals(tag)) {
            return new ActivityUpdateLoginPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_login_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEMERCHANTNAME: {
          if ("layout/activity_update_merchant_name_0".equals(tag)) {
            return new ActivityUpdateMerchantNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_merchant_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEPHONE: {
          if ("layout/activity_update_phone_0".equals(tag)) {
            return new ActivityUpdatePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATESTORENAME: {
          if ("layout/activity_update_store_name_0".equals(tag)) {
            return new ActivityUpdateStoreNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_store_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAW: {
          if ("layout/activity_withdraw_0".equals(tag)) {
            return new ActivityWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWRECORD: {
          if ("layout/activity_withdraw_record_0".equals(tag)) {
            return new ActivityWithdrawRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_record is invalid. Received: " + tag);
        }
        // The first adapter_ case, local number 64. These cases differ from the activity ones only
        // in their tag literal and binding class.
        case  LAYOUT_ADAPTERADDSTOREENTERPRISE: {
          if ("layout/adapter_add_store_enterprise_0".equals(tag)) {
            return new AdapterAddStoreEnterpriseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_add_store_enterprise is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERASSESSMENTTASKLAYOUT: {
          if ("layout/adapter_assessment_task_layout_0".equals(tag)) {
            return new AdapterAssessmentTaskLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_assessment_task_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERBANKSEARCHLAYOUT: {
          if ("layout/adapter_bank_search_layout_0".equals(tag)) {
            return new AdapterBankSearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_bank_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCHANGESTORE: {
          if ("layout/adapter_change_store_0".equals(tag)) {
            return new AdapterChangeStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_change_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERDEVICELIST: {
          if ("layout/adapter_device_list_0".equals(tag)) {
            return new AdapterDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERENCOURAGEMONEYLAYOUT: {
          if ("layout/adapter_encourage_money_layout_0".equals(tag)) {
            return new AdapterEncourageMoneyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_encourage_money_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERENTERPRISEQUERYITEM: {
          if ("layout/adapter_enterprise_query_item_0".equals(tag)) {
            return new AdapterEnterpriseQueryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_enterprise_query_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMAGNETICLISTLAYOUT: {
          if ("layout/adapter_magnetic_list_layout_0".equals(tag)) {
            return new AdapterMagneticListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_magnetic_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMERCHANTITEM: {
          if ("layout/adapter_merchant_item_0".equals(tag)) {
            return new AdapterMerchantItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_merchant_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMERCHANTLIST: {
          if ("layout/adapter_merchant_list_0".equals(tag)) {
            return new AdapterMerchantListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_merchant_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMINEMENUITEM: {
          if ("layout/adapter_mine_menu_item_0".equals(tag)) {
            return new AdapterMineMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_mine_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMINEMENULIST: {
          if ("layout/adapter_mine_menu_list_0".equals(tag)) {
            return new AdapterMineMenuListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_mine_menu_list is invalid. Received: " + tag);
        }
        // Here the file name adapter_new_qrcodemerchant_list yields the class
        // AdapterNewQrcodemerchantListBindingImpl. Only underscores mark capitalization, so the
        // run "qrcodemerchant" stays lowercase after its first letter.
        case  LAYOUT_ADAPTERNEWQRCODEMERCHANTLIST: {
          if ("layout/adapter_new_qrcodemerchant_list_0".equals(tag)) {
            return new AdapterNewQrcodemerchantListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_new_qrcodemerchant_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNOTICEITEM: {
          if ("layout/adapter_notice_item_0".equals(tag)) {
            return new AdapterNoticeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_notice_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPAYTYPELAYOUT: {
          if ("layout/adapter_paytype_layout_0".equals(tag)) {
            return new AdapterPaytypeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_paytype_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERRELATEDSETTLEMENTCARD: {
          if ("layout/adapter_related_settlement_card_0".equals(tag)) {
            return new AdapterRelatedSettlementCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_related_settlement_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERREPORTSTATE: {
          if ("layout/adapter_report_state_0".equals(tag)) {
            return new AdapterReportStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_report_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSTORELIST: {
          if ("layout/adapter_store_list_0".equals(tag)) {
            return new AdapterStoreListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_store_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSUPPLEMENTITEM: {
          if ("layout/adapter_supplement_item_0".equals(tag)) {
            return new AdapterSupplementItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_supplement_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTRADELAYOUT: {
          if ("layout/adapter_trade_layout_0".equals(tag)) {
            return new AdapterTradeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_trade_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTRADESORTLAYOUT: {
          if ("layout/adapter_trade_sort_layout_0".equals(tag)) {
            return new AdapterTradeSortLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_trade_sort_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERWITHDRAWALRECORDLAYOUT: {
          if ("layout/adapter_withdrawal_record_layout_0".equals(tag)) {
            return new AdapterWithdrawalRecordLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_withdrawal_record_layout is invalid. Received: " + tag);
        }
        // fragment_ cases, 86 through 92, use the same tag rule: "layout/fragment_enterprise_0"
        // and so on.
        case  LAYOUT_FRAGMENTENTERPRISE: {
          if ("layout/fragment_enterprise_0".equals(tag)) {
            return new FragmentEnterpriseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enterprise is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTERPRISESHOP: {
          if ("layout/fragment_enterprise_shop_0".equals(tag)) {
            return new FragmentEnterpriseShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enterprise_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOP: {
          if ("layout/fragment_shop_0".equals(tag)) {
            return new FragmentShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMALLMICRO: {
          if ("layout/fragment_small_micro_0".equals(tag)) {
            return new FragmentSmallMicroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_small_micro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMALLMICROSHOP: {
          if ("layout/fragment_small_micro_shop_0".equals(tag)) {
            return new FragmentSmallMicroShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_small_micro_shop is invalid. Received: " + tag);
        }
        // header_ cases, 93 through 95, follow the identical compare-construct-or-throw pattern.
        case  LAYOUT_HEADERADDSTOREBUSINESS: {
          if ("layout/header_add_store_business_0".equals(tag)) {
            return new HeaderAddStoreBusinessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_add_store_business is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERADDSTOREINFO: {
          if ("layout/header_add_store_info_0".equals(tag)) {
            return new HeaderAddStoreInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_add_store_info is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERENTERPRISEQUERY: {
          if ("layout/header_enterprise_query_0".equals(tag)) {
            return new HeaderEnterpriseQueryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_enterprise_query is invalid. Received: " + tag);
        }
        // Last case, local number 96. A newly added layout needs its own case like this one;
        // otherwise its positive local number would fall out of the switch and the method would
        // return null.
        case  LAYOUT_ITEMCITY: {
          if ("layout/item_city_0".equals(tag)) {
            return new ItemCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id maps to 0. The null result tells the caller that this mapper
    // does not handle the layout, as opposed to an exception, which signals a handled layout with
    // a bad tag.
    return null;
  }

  /**
   * Counterpart for a layout that produces several root views. Only views[0] supplies the tag that
   * is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so neither case reaches the tag check
    // or throws.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload. An id absent from the table gives 0 and
    // returns null without reading any view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // For a handled layout, a first view without a tag throws. It does so even though, once past
      // this check, the method returns null for every layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. For each of the 96 layouts it ends at return null once the tag
      // check passes, so this overload builds no binding for any of them.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id. For example,
   * "layout/item_city_0" yields R.layout.item_city. A tag not in the table, such as
   * "layout/item_city_1", yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 immediately, the same value an unmatched string produces, so callers
    // have a single "not found" result to test.
    if (tag == null) {
      return 0;
    }
    // This is the first and only access to InnerLayoutIdLookup in the class. The nested class, and
    // its 96-entry map, are initialized the first time this line runs, not when
    // DataBinderMapperImpl loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The HashMap gives null for an absent key; that is turned into 0 before unboxing, so an
    // unmatched tag never causes a NullPointerException from auto-unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Resolves a binding-variable id to its name. Only id 0 is known, and it maps to "_all"; any
   * other id gives null, since SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with InnerLayoutIdLookup, the first call here triggers initialization of InnerBrLookup,
    // which fills its single entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies the other mappers to consult for layouts this class does not handle. Each call builds
   * a new list and two new mapper instances, so the caller owns the result and may modify it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 2 matches the two entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The first dependency is the mapper of the androidx base-adapters binding library, listed
    // first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second dependency is another library's mapper of the same DataBinderMapperImpl name. It
    // is written with its fully qualified name because its simple name clashes with this class.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder for the binding-variable name table. Being a separate nested class, it is initialized
   * only when sKeys is first read, which happens in convertBrIdToString, so code that never calls
   * that method never builds it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 fits the single entry added in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only binding-variable id this table knows. Any nonzero id has no name here.
      sKeys.put(0, "_all");
    }
  }

  /**
   * A holder for the tag-to-layout map used only by getLayoutId. Keeping it in a nested class
   * delays building the 96 string keys until the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(96) rounds its table up to 128 buckets. With the default 0.75 load factor that gives
     * a resize threshold of 96, so all 96 entries fit without a resize; a 97th would trigger one.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(96);

    static {
      // Each key must equal, character for character, the literal that the matching case in
      // getDataBinder compares against. Each value must be the same R.layout id put into
      // INTERNAL_LAYOUT_ID_LOOKUP, so a tag passed to getLayoutId and the resulting id lead back
      // into the same case.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_add_dev_0", R.layout.activity_add_dev);
      sKeys.put("layout/activity_add_magnetic_0", R.layout.activity_add_magnetic);
      sKeys.put("layout/activity_add_store_0", R.layout.activity_add_store);
      sKeys.put("layout/activity_address_0", R.layout.activity_address);
      sKeys.put("layout/activity_auth_result_0", R.layout.activity_auth_result);
      sKeys.put("layout/activity_bank_search_0", R.layout.activity_bank_search);
      sKeys.put("layout/activity_base_webview_0", R.layout.activity_base_webview);
      sKeys.put("layout/activity_bf_sign_0", R.layout.activity_bf_sign);
      sKeys.put("layout/activity_bind_dev_0", R.layout.activity_bind_dev);
      sKeys.put("layout/activity_bind_device_0", R.layout.activity_bind_device);
      sKeys.put("layout/activity_bind_device_channel_0", R.layout.activity_bind_device_channel);
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_cashier_0", R.layout.activity_cashier);
      sKeys.put("layout/activity_change_store_0", R.layout.activity_change_store);
      sKeys.put("layout/activity_collection_0", R.layout.activity_collection);
      sKeys.put("layout/activity_dev_0", R.layout.activity_dev);
      sKeys.put("layout/activity_device_channel_0", R.layout.activity_device_channel);
      sKeys.put("layout/activity_encourage_money_0", R.layout.activity_encourage_money);
      sKeys.put("layout/activity_enterprise_query_0", R.layout.activity_enterprise_query);
      sKeys.put("layout/activity_face_recognition_0", R.layout.activity_face_recognition);
      sKeys.put("layout/activity_face_web_0", R.layout.activity_face_web);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_invite_0", R.layout.activity_invite);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_magnetic_list_0", R.layout.activity_magnetic_list);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_merchant_0", R.layout.activity_merchant);
      sKeys.put("layout/activity_merchant_list_0", R.layout.activity_merchant_list);
      sKeys.put("layout/activity_merchant_settlement_0", R.layout.activity_merchant_settlement);
      sKeys.put("layout/activity_my_wallet_0", R.layout.activity_my_wallet);
      // The three new_qr_code tags are separate keys. A HashMap matches whole strings, so
      // "layout/activity_new_qr_code_apply_0" returns only R.layout.activity_new_qr_code_apply.
      sKeys.put("layout/activity_new_qr_code_0", R.layout.activity_new_qr_code);
      sKeys.put("layout/activity_new_qr_code_apply_0", R.layout.activity_new_qr_code_apply);
      sKeys.put("layout/activity_new_qr_code_status_0", R.layout.activity_new_qr_code_status);
      sKeys.put("layout/activity_notice_list_0", R.layout.activity_notice_list);
      sKeys.put("layout/activity_offline_pay_0", R.layout.activity_offline_pay);
      sKeys.put("layout/activity_online_contract_0", R.layout.activity_online_contract);
      sKeys.put("layout/activity_qr_code_0", R.layout.activity_qr_code);
      sKeys.put("layout/activity_qualification_supplement_0", R.layout.activity_qualification_supplement);
      sKeys.put("layout/activity_real_name_result_0", R.layout.activity_real_name_result);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_related_settlement_card_0", R.layout.activity_related_settlement_card);
      sKeys.put("layout/activity_report_state_0", R.layout.activity_report_state);
      sKeys.put("layout/activity_scan_0", R.layout.activity_scan);
      sKeys.put("layout/activity_service_fee_desc_0", R.layout.activity_service_fee_desc);
      sKeys.put("layout/activity_service_fee_details_0", R.layout.activity_service_fee_details);
      sKeys.put("layout/activity_service_fee_withdraw_record_0", R.layout.activity_service_fee_withdraw_record);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_settlement_card_0", R.layout.activity_settlement_card);
      sKeys.put("layout/activity_sgin_web_0", R.layout.activity_sgin_web);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_store_details_0", R.layout.activity_store_details);
      sKeys.put("layout/activity_store_list_0", R.layout.activity_store_list);
      sKeys.put("layout/activity_supplement_list_0", R.layout.activity_supplement_list);
      sKeys.put("layout/activity_trade_0", R.layout.activity_trade);
      sKeys.put("layout/activity_trade_detail_0", R.layout.activity_trade_detail);
      sKeys.put("layout/activity_update_login_pass_0", R.layout.activity_update_login_pass);
      sKeys.put("layout/activity_update_merchant_name_0", R.layout.activity_update_merchant_name);
      sKeys.put("layout/activity_update_phone_0", R.layout.activity_update_phone);
      sKeys.put("layout/activity_update_store_name_0", R.layout.activity_update_store_name);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
      sKeys.put("layout/activity_withdraw_record_0", R.layout.activity_withdraw_record);
      // adapter_ tag keys start here and run in the same alphabetical order as their LAYOUT_
      // constants, though the HashMap itself keeps no order.
      sKeys.put("layout/adapter_add_store_enterprise_0", R.layout.adapter_add_store_enterprise);
      sKeys.put("layout/adapter_assessment_task_layout_0", R.layout.adapter_assessment_task_layout);
      sKeys.put("layout/adapter_bank_search_layout_0", R.layout.adapter_bank_search_layout);
      sKeys.put("layout/adapter_change_store_0", R.layout.adapter_change_store);
      sKeys.put("layout/adapter_device_list_0", R.layout.adapter_device_list);
      sKeys.put("layout/adapter_encourage_money_layout_0", R.layout.adapter_encourage_money_layout);
      sKeys.put("layout/adapter_enterprise_query_item_0", R.layout.adapter_enterprise_query_item);
      sKeys.put("layout/adapter_magnetic_list_layout_0", R.layout.adapter_magnetic_list_layout);
      sKeys.put("layout/adapter_merchant_item_0", R.layout.adapter_merchant_item);
      sKeys.put("layout/adapter_merchant_list_0", R.layout.adapter_merchant_list);
      sKeys.put("layout/adapter_mine_menu_item_0", R.layout.adapter_mine_menu_item);
      sKeys.put("layout/adapter_mine_menu_list_0", R.layout.adapter_mine_menu_list);
      sKeys.put("layout/adapter_new_qrcodemerchant_list_0", R.layout.adapter_new_qrcodemerchant_list);
      sKeys.put("layout/adapter_notice_item_0", R.layout.adapter_notice_item);
      sKeys.put("layout/adapter_paytype_layout_0", R.layout.adapter_paytype_layout);
      sKeys.put("layout/adapter_related_settlement_card_0", R.layout.adapter_related_settlement_card);
      sKeys.put("layout/adapter_report_state_0", R.layout.adapter_report_state);
      sKeys.put("layout/adapter_store_list_0", R.layout.adapter_store_list);
      sKeys.put("layout/adapter_supplement_item_0", R.layout.adapter_supplement_item);
      sKeys.put("layout/adapter_trade_layout_0", R.layout.adapter_trade_layout);
      sKeys.put("layout/adapter_trade_sort_layout_0", R.layout.adapter_trade_sort_layout);
      sKeys.put("layout/adapter_withdrawal_record_layout_0", R.layout.adapter_withdrawal_record_layout);
      sKeys.put("layout/fragment_enterprise_0", R.layout.fragment_enterprise);
      sKeys.put("layout/fragment_enterprise_shop_0", R.layout.fragment_enterprise_shop);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_shop_0", R.layout.fragment_shop);
      sKeys.put("layout/fragment_small_micro_0", R.layout.fragment_small_micro);
      sKeys.put("layout/fragment_small_micro_shop_0", R.layout.fragment_small_micro_shop);
      sKeys.put("layout/header_add_store_business_0", R.layout.header_add_store_business);
      sKeys.put("layout/header_add_store_info_0", R.layout.header_add_store_info);
      sKeys.put("layout/header_enterprise_query_0", R.layout.header_enterprise_query);
      // The last entry brings the map to its 96th key, matching the capacity chosen above and the
      // number of cases in getDataBinder.
      sKeys.put("layout/item_city_0", R.layout.item_city);
    }
  }
}
