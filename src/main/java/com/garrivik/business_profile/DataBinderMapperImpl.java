package com.garrivik.business_profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_profile.databinding.ActivityAboutBindingImpl;
import com.garrivik.business_profile.databinding.ActivityAboutContactBindingImpl;
import com.garrivik.business_profile.databinding.ActivityAboutFunctionBindingImpl;
import com.garrivik.business_profile.databinding.ActivityAboutFunctionDetailBindingImpl;
import com.garrivik.business_profile.databinding.ActivityAccountDeleteBindingImpl;
import com.garrivik.business_profile.databinding.ActivityAccountSecurityBindingImpl;
import com.garrivik.business_profile.databinding.ActivityAppealBindingImpl;
import com.garrivik.business_profile.databinding.ActivityCreateEditCollectionBindingImpl;
import com.garrivik.business_profile.databinding.ActivityDataCenterBindingImpl;
import com.garrivik.business_profile.databinding.ActivityDeleteAgreementBindingImpl;
import com.garrivik.business_profile.databinding.ActivityDownloadRecordBindingImpl;
import com.garrivik.business_profile.databinding.ActivityFansAndFollowBindingImpl;
import com.garrivik.business_profile.databinding.ActivityFeedbackBindingImpl;
import com.garrivik.business_profile.databinding.ActivityImagePreviewBindingImpl;
import com.garrivik.business_profile.databinding.ActivityLanguageBindingImpl;
import com.garrivik.business_profile.databinding.ActivityLanguageSettingBindingImpl;
import com.garrivik.business_profile.databinding.ActivityListBindingImpl;
import com.garrivik.business_profile.databinding.ActivityLogDeviceBindingImpl;
import com.garrivik.business_profile.databinding.ActivityLogUploadBindingImpl;
import com.garrivik.business_profile.databinding.ActivityLogcatBindingImpl;
import com.garrivik.business_profile.databinding.ActivityMallAddressManagerBindingImpl;
import com.garrivik.business_profile.databinding.ActivityMallBindingImpl;
import com.garrivik.business_profile.databinding.ActivityMallDetailBindingImpl;
import com.garrivik.business_profile.databinding.ActivityMallOrderBindingImpl;
import com.garrivik.business_profile.databinding.ActivityMallOrderDetailBindingImpl;
import com.garrivik.business_profile.databinding.ActivityMessageCenterBindingImpl;
import com.garrivik.business_profile.databinding.ActivityMessageCommentBindingImpl;
import com.garrivik.business_profile.databinding.ActivityMessageFollowBindingImpl;
import com.garrivik.business_profile.databinding.ActivityMessagePraiseBindingImpl;
import com.garrivik.business_profile.databinding.ActivityModelDetailDataLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ActivityNotificationSettingBindingImpl;
import com.garrivik.business_profile.databinding.ActivityOthersCollectionDetailBindingImpl;
import com.garrivik.business_profile.databinding.ActivityPreparePrintBindingImpl;
import com.garrivik.business_profile.databinding.ActivityPrintFeedBackBindingImpl;
import com.garrivik.business_profile.databinding.ActivityPrintFeedBackReplayBindingImpl;
import com.garrivik.business_profile.databinding.ActivityPrintHistoryBindingImpl;
import com.garrivik.business_profile.databinding.ActivityPrintHistoryResultBindingImpl;
import com.garrivik.business_profile.databinding.ActivityPrintScoreBindingImpl;
import com.garrivik.business_profile.databinding.ActivityPrintScoreDetailBindingImpl;
import com.garrivik.business_profile.databinding.ActivityPrintScoreEditBindingImpl;
import com.garrivik.business_profile.databinding.ActivityPrintTaskBindingImpl;
import com.garrivik.business_profile.databinding.ActivityProfileBindingImpl;
import com.garrivik.business_profile.databinding.ActivityProfileModelSearchBindingImpl;
import com.garrivik.business_profile.databinding.ActivityProfileOtherLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ActivityResetAccountBindingImpl;
import com.garrivik.business_profile.databinding.ActivityResetPwdBindingImpl;
import com.garrivik.business_profile.databinding.ActivityScoreBindingImpl;
import com.garrivik.business_profile.databinding.ActivityScoreMallBindingImpl;
import com.garrivik.business_profile.databinding.ActivityScoreRecordBindingImpl;
import com.garrivik.business_profile.databinding.ActivityScoreRuleBindingImpl;
import com.garrivik.business_profile.databinding.ActivityScoreTaskBindingImpl;
import com.garrivik.business_profile.databinding.ActivitySelectPrintBindingImpl;
import com.garrivik.business_profile.databinding.ActivitySettingBindingImpl;
import com.garrivik.business_profile.databinding.ActivitySystemMessageBindingImpl;
import com.garrivik.business_profile.databinding.ActivityTopModelBindingImpl;
import com.garrivik.business_profile.databinding.ActivityTopModelSearchBindingImpl;
import com.garrivik.business_profile.databinding.ActivityWebBindingImpl;
import com.garrivik.business_profile.databinding.ActivityWebH5BindingImpl;
import com.garrivik.business_profile.databinding.EmptyProfileLayoutBindingImpl;
import com.garrivik.business_profile.databinding.FragmentDownloadModelsRecordBindingImpl;
import com.garrivik.business_profile.databinding.FragmentGetPointBindingImpl;
import com.garrivik.business_profile.databinding.FragmentListLayoutBindingImpl;
import com.garrivik.business_profile.databinding.FragmentListProfileBindingImpl;
import com.garrivik.business_profile.databinding.FragmentMallProductListBindingImpl;
import com.garrivik.business_profile.databinding.FragmentMyProfileBindingImpl;
import com.garrivik.business_profile.databinding.FragmentPointBenefitBindingImpl;
import com.garrivik.business_profile.databinding.FragmentPointHistoryBindingImpl;
import com.garrivik.business_profile.databinding.FragmentProfileBindingImpl;
import com.garrivik.business_profile.databinding.FragmentProfileHomeLayoutBindingImpl;
import com.garrivik.business_profile.databinding.FragmentProfileModelsListBindingImpl;
import com.garrivik.business_profile.databinding.FragmentProfilePraiseBindingImpl;
import com.garrivik.business_profile.databinding.FragmentProfilePrintListBindingImpl;
import com.garrivik.business_profile.databinding.FragmentScoreRecordBindingImpl;
import com.garrivik.business_profile.databinding.FragmentScoreTaskBindingImpl;
import com.garrivik.business_profile.databinding.HeaderAddCollectionLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemAboutContactLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemAboutFunctionDetailLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemAboutLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemAddCollectionLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemAddPicLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemAppealLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemChartLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemCollectionModelLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemCollectionOtherLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemCollectionTopLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemContactSubLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemCoreDataItemLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemDataCenterModelItemLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemDevicePrepareLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemDownloadModelLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemFansLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemFeedbackPicLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemFeedbackSelectDeviceBindingImpl;
import com.garrivik.business_profile.databinding.ItemFeedbackTypeBindingImpl;
import com.garrivik.business_profile.databinding.ItemGetPointBindingImpl;
import com.garrivik.business_profile.databinding.ItemHistoryPrintMaterialBindingImpl;
import com.garrivik.business_profile.databinding.ItemImageviewLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemLanguageBindingImpl;
import com.garrivik.business_profile.databinding.ItemLogDeviceLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemMallBannerBindingImpl;
import com.garrivik.business_profile.databinding.ItemMallMaterialGalleryBindingImpl;
import com.garrivik.business_profile.databinding.ItemMallMaterialVideoBindingImpl;
import com.garrivik.business_profile.databinding.ItemMallProductBindingImpl;
import com.garrivik.business_profile.databinding.ItemMessageCommentBindingImpl;
import com.garrivik.business_profile.databinding.ItemMessageFollowLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemMessagePraiseLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemModelCoreDataLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemModelDetailTopLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemModelTopLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemPointBenefitBindingImpl;
import com.garrivik.business_profile.databinding.ItemPointHistoryHeaderLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemPointHistoryLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemPointHistoryTabLayoutBindingImpl;
import com.garrivik.business_profile.databinding.PointTaskTitleItemBindingImpl;
import com.garrivik.business_profile.databinding.ItemPrepareLevelingLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemPrintAddPicLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemPrintCollectionLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemPrintConfigDownloadRecordBindingImpl;
import com.garrivik.business_profile.databinding.ItemPrintHistoryDeviceLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemPrintHistoryLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemPrintHistoryResultLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemPrintHistorySelectDeviceLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemPrintScoreHistoryLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemPrintScoreLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemPrintTaskLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemProfileHomeLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemProfileHomeModelListLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemProfileHomePraiseRecordLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemProfileHomePrintListLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemProfileHomeTitleLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemProfilePrintConfigBindingImpl;
import com.garrivik.business_profile.databinding.ItemScoreMallFilterLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemScoreMallLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemScoreRuleDetailLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemScoreRuleLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemScoreTaskLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemSettingArrowBindingImpl;
import com.garrivik.business_profile.databinding.ItemSettingNormalBindingImpl;
import com.garrivik.business_profile.databinding.ItemSettingSwitchBindingImpl;
import com.garrivik.business_profile.databinding.ItemStationFilterLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ItemSystemMessageLayoutBindingImpl;
import com.garrivik.business_profile.databinding.LayoutMyProfileTitleViewBindingImpl;
import com.garrivik.business_profile.databinding.LayoutOtherProfileTitleViewBindingImpl;
import com.garrivik.business_profile.databinding.LayoutProfileInfoContentHeadViewBindingImpl;
import com.garrivik.business_profile.databinding.LayoutProfileInfoOtherContentHeadViewBindingImpl;
import com.garrivik.business_profile.databinding.MallEmptyViewBindingImpl;
import com.garrivik.business_profile.databinding.ModelListLayoutBindingImpl;
import com.garrivik.business_profile.databinding.ViewFeedbackLogBindingImpl;
import com.garrivik.business_profile.databinding.ViewTitleScoreTaskBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state here is static and final and is filled once, when the class or its nested holders are
 * first initialized, so instances hold no fields and any two instances answer the same way. Four
 * parallel tables must agree entry for entry for a layout to work end to end: the LAYOUT_
 * constants, INTERNAL_LAYOUT_ID_LOOKUP, the switch cases, and InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder reads 0 as "not one of this module's layouts". The 149 constants run
   * without gaps from 1 up to LAYOUT_POINTTASKTITLEITEM = 149. Their values, not their names,
   * decide which switch handles each layout.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYABOUTCONTACT = 2;

  private static final int LAYOUT_ACTIVITYABOUTFUNCTION = 3;

  private static final int LAYOUT_ACTIVITYABOUTFUNCTIONDETAIL = 4;

  private static final int LAYOUT_ACTIVITYACCOUNTDELETE = 5;

  private static final int LAYOUT_ACTIVITYACCOUNTSECURITY = 6;

  private static final int LAYOUT_ACTIVITYAPPEAL = 7;

  private static final int LAYOUT_ACTIVITYCREATEEDITCOLLECTION = 8;

  private static final int LAYOUT_ACTIVITYDATACENTER = 9;

  private static final int LAYOUT_ACTIVITYDELETEAGREEMENT = 10;

  private static final int LAYOUT_ACTIVITYDOWNLOADRECORD = 11;

  private static final int LAYOUT_ACTIVITYFANSANDFOLLOW = 12;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 13;

  private static final int LAYOUT_ACTIVITYIMAGEPREVIEW = 14;

  /**
   * activity_language (15) and activity_language_setting (16) are separate ids whose tags share a
   * prefix. The exact equals test in the switch keeps them apart, so a view from one layout bound
   * with the other's id throws.
   */
  private static final int LAYOUT_ACTIVITYLANGUAGE = 15;

  private static final int LAYOUT_ACTIVITYLANGUAGESETTING = 16;

  private static final int LAYOUT_ACTIVITYLIST = 17;

  private static final int LAYOUT_ACTIVITYLOGDEVICE = 18;

  private static final int LAYOUT_ACTIVITYLOGUPLOAD = 19;

  private static final int LAYOUT_ACTIVITYLOGCAT = 20;

  private static final int LAYOUT_ACTIVITYMALL = 21;

  private static final int LAYOUT_ACTIVITYMALLADDRESSMANAGER = 22;

  private static final int LAYOUT_ACTIVITYMALLDETAIL = 23;

  private static final int LAYOUT_ACTIVITYMALLORDER = 24;

  private static final int LAYOUT_ACTIVITYMALLORDERDETAIL = 25;

  private static final int LAYOUT_ACTIVITYMESSAGECENTER = 26;

  private static final int LAYOUT_ACTIVITYMESSAGECOMMENT = 27;

  private static final int LAYOUT_ACTIVITYMESSAGEFOLLOW = 28;

  private static final int LAYOUT_ACTIVITYMESSAGEPRAISE = 29;

  private static final int LAYOUT_ACTIVITYMODELDETAILDATALAYOUT = 30;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSETTING = 31;

  private static final int LAYOUT_ACTIVITYOTHERSCOLLECTIONDETAIL = 32;

  private static final int LAYOUT_ACTIVITYPREPAREPRINT = 33;

  /**
   * LAYOUT_ACTIVITYPRINTFEEDBACK = 34 is the highest id with a case in getDataBinder's own switch.
   * Any id above 34 falls out of that switch and is routed by range.
   */
  private static final int LAYOUT_ACTIVITYPRINTFEEDBACK = 34;

  /**
   * 35 is the first id resolved by internalGetViewDataBinding0. The constant is spelled
   * PRINTFEEDBACKREPLAY, while its layout file and tag are activity_print_feed_back_replay, so
   * text searches should use the file name.
   */
  private static final int LAYOUT_ACTIVITYPRINTFEEDBACKREPLAY = 35;

  private static final int LAYOUT_ACTIVITYPRINTHISTORY = 36;

  private static final int LAYOUT_ACTIVITYPRINTHISTORYRESULT = 37;

  private static final int LAYOUT_ACTIVITYPRINTSCORE = 38;

  private static final int LAYOUT_ACTIVITYPRINTSCOREDETAIL = 39;

  private static final int LAYOUT_ACTIVITYPRINTSCOREEDIT = 40;

  private static final int LAYOUT_ACTIVITYPRINTTASK = 41;

  private static final int LAYOUT_ACTIVITYPROFILE = 42;

  private static final int LAYOUT_ACTIVITYPROFILEMODELSEARCH = 43;

  private static final int LAYOUT_ACTIVITYPROFILEOTHERLAYOUT = 44;

  private static final int LAYOUT_ACTIVITYRESETACCOUNT = 45;

  private static final int LAYOUT_ACTIVITYRESETPWD = 46;

  private static final int LAYOUT_ACTIVITYSCORE = 47;

  private static final int LAYOUT_ACTIVITYSCOREMALL = 48;

  private static final int LAYOUT_ACTIVITYSCORERECORD = 49;

  private static final int LAYOUT_ACTIVITYSCORERULE = 50;

  private static final int LAYOUT_ACTIVITYSCORETASK = 51;

  private static final int LAYOUT_ACTIVITYSELECTPRINT = 52;

  private static final int LAYOUT_ACTIVITYSETTING = 53;

  private static final int LAYOUT_ACTIVITYSYSTEMMESSAGE = 54;

  private static final int LAYOUT_ACTIVITYTOPMODEL = 55;

  private static final int LAYOUT_ACTIVITYTOPMODELSEARCH = 56;

  private static final int LAYOUT_ACTIVITYWEB = 57;

  private static final int LAYOUT_ACTIVITYWEBH5 = 58;

  /**
   * empty_profile_layout (59) sits between the web screens and the fragments. Like every id from
   * 35 to 100, it is resolved by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_EMPTYPROFILELAYOUT = 59;

  private static final int LAYOUT_FRAGMENTDOWNLOADMODELSRECORD = 60;

  private static final int LAYOUT_FRAGMENTGETPOINT = 61;

  private static final int LAYOUT_FRAGMENTLISTLAYOUT = 62;

  private static final int LAYOUT_FRAGMENTLISTPROFILE = 63;

  private static final int LAYOUT_FRAGMENTMALLPRODUCTLIST = 64;

  private static final int LAYOUT_FRAGMENTMYPROFILE = 65;

  private static final int LAYOUT_FRAGMENTPOINTBENEFIT = 66;

  private static final int LAYOUT_FRAGMENTPOINTHISTORY = 67;

  private static final int LAYOUT_FRAGMENTPROFILE = 68;

  private static final int LAYOUT_FRAGMENTPROFILEHOMELAYOUT = 69;

  private static final int LAYOUT_FRAGMENTPROFILEMODELSLIST = 70;

  private static final int LAYOUT_FRAGMENTPROFILEPRAISE = 71;

  private static final int LAYOUT_FRAGMENTPROFILEPRINTLIST = 72;

  private static final int LAYOUT_FRAGMENTSCORERECORD = 73;

  private static final int LAYOUT_FRAGMENTSCORETASK = 74;

  /**
   * header_add_collection_layout (75) comes just before the item_* layouts. Ids 76 to 100 in this
   * block are item layouts and share the first helper with the activities and fragments above
   * them.
   */
  private static final int LAYOUT_HEADERADDCOLLECTIONLAYOUT = 75;

  private static final int LAYOUT_ITEMABOUTCONTACTLAYOUT = 76;

  private static final int LAYOUT_ITEMABOUTFUNCTIONDETAILLAYOUT = 77;

  private static final int LAYOUT_ITEMABOUTLAYOUT = 78;

  private static final int LAYOUT_ITEMADDCOLLECTIONLAYOUT = 79;

  private static final int LAYOUT_ITEMADDPICLAYOUT = 80;

  private static final int LAYOUT_ITEMAPPEALLAYOUT = 81;

  private static final int LAYOUT_ITEMCHARTLAYOUT = 82;

  private static final int LAYOUT_ITEMCOLLECTIONMODELLAYOUT = 83;

  private static final int LAYOUT_ITEMCOLLECTIONOTHERLAYOUT = 84;

  private static final int LAYOUT_ITEMCOLLECTIONTOPLAYOUT = 85;

  private static final int LAYOUT_ITEMCONTACTSUBLAYOUT = 86;

  private static final int LAYOUT_ITEMCOREDATAITEMLAYOUT = 87;

  private static final int LAYOUT_ITEMDATACENTERMODELITEMLAYOUT = 88;

  private static final int LAYOUT_ITEMDEVICEPREPARELAYOUT = 89;

  private static final int LAYOUT_ITEMDOWNLOADMODELLAYOUT = 90;

  private static final int LAYOUT_ITEMFANSLAYOUT = 91;

  private static final int LAYOUT_ITEMFEEDBACKPICLAYOUT = 92;

  private static final int LAYOUT_ITEMFEEDBACKSELECTDEVICE = 93;

  private static final int LAYOUT_ITEMFEEDBACKTYPE = 94;

  private static final int LAYOUT_ITEMGETPOINT = 95;

  private static final int LAYOUT_ITEMHISTORYPRINTMATERIAL = 96;

  private static final int LAYOUT_ITEMIMAGEVIEWLAYOUT = 97;

  private static final int LAYOUT_ITEMLANGUAGE = 98;

  private static final int LAYOUT_ITEMLOGDEVICELAYOUT = 99;

  /**
   * LAYOUT_ITEMMALLBANNER = 100 is the pivot of the range test in getDataBinder: ids up to and
   * including 100 go to internalGetViewDataBinding0, and ids from 101 go to
   * internalGetViewDataBinding1. Renumbering this constant moves the split, so the case lists of
   * the two helpers would have to move with it.
   */
  private static final int LAYOUT_ITEMMALLBANNER = 100;

  /**
   * 101, the first value above the pivot, is where internalGetViewDataBinding1 begins.
   */
  private static final int LAYOUT_ITEMMALLMATERIALGALLERY = 101;

  private static final int LAYOUT_ITEMMALLMATERIALVIDEO = 102;

  private static final int LAYOUT_ITEMMALLPRODUCT = 103;

  private static final int LAYOUT_ITEMMESSAGECOMMENT = 104;

  private static final int LAYOUT_ITEMMESSAGEFOLLOWLAYOUT = 105;

  private static final int LAYOUT_ITEMMESSAGEPRAISELAYOUT = 106;

  private static final int LAYOUT_ITEMMODELCOREDATALAYOUT = 107;

  private static final int LAYOUT_ITEMMODELDETAILTOPLAYOUT = 108;

  private static final int LAYOUT_ITEMMODELTOPLAYOUT = 109;

  private static final int LAYOUT_ITEMPOINTBENEFIT = 110;

  private static final int LAYOUT_ITEMPOINTHISTORYHEADERLAYOUT = 111;

  private static final int LAYOUT_ITEMPOINTHISTORYLAYOUT = 112;

  private static final int LAYOUT_ITEMPOINTHISTORYTABLAYOUT = 113;

  private static final int LAYOUT_ITEMPREPARELEVELINGLAYOUT = 114;

  private static final int LAYOUT_ITEMPRINTADDPICLAYOUT = 115;

  private static final int LAYOUT_ITEMPRINTCOLLECTIONLAYOUT = 116;

  private static final int LAYOUT_ITEMPRINTCONFIGDOWNLOADRECORD = 117;

  private static final int LAYOUT_ITEMPRINTHISTORYDEVICELAYOUT = 118;

  private static final int LAYOUT_ITEMPRINTHISTORYLAYOUT = 119;

  private static final int LAYOUT_ITEMPRINTHISTORYRESULTLAYOUT = 120;

  private static final int LAYOUT_ITEMPRINTHISTORYSELECTDEVICELAYOUT = 121;

  private static final int LAYOUT_ITEMPRINTSCOREHISTORYLAYOUT = 122;

  private static final int LAYOUT_ITEMPRINTSCORELAYOUT = 123;

  private static final int LAYOUT_ITEMPRINTTASKLAYOUT = 124;

  private static final int LAYOUT_ITEMPROFILEHOMELAYOUT = 125;

  private static final int LAYOUT_ITEMPROFILEHOMEMODELLISTLAYOUT = 126;

  private static final int LAYOUT_ITEMPROFILEHOMEPRAISERECORDLAYOUT = 127;

  private static final int LAYOUT_ITEMPROFILEHOMEPRINTLISTLAYOUT = 128;

  private static final int LAYOUT_ITEMPROFILEHOMETITLELAYOUT = 129;

  private static final int LAYOUT_ITEMPROFILEPRINTCONFIG = 130;

  private static final int LAYOUT_ITEMSCOREMALLFILTERLAYOUT = 131;

  private static final int LAYOUT_ITEMSCOREMALLLAYOUT = 132;

  private static final int LAYOUT_ITEMSCORERULEDETAILLAYOUT = 133;

  private static final int LAYOUT_ITEMSCORERULELAYOUT = 134;

  private static final int LAYOUT_ITEMSCORETASKLAYOUT = 135;

  private static final int LAYOUT_ITEMSETTINGARROW = 136;

  private static final int LAYOUT_ITEMSETTINGNORMAL = 137;

  private static final int LAYOUT_ITEMSETTINGSWITCH = 138;

  private static final int LAYOUT_ITEMSTATIONFILTERLAYOUT = 139;

  private static final int LAYOUT_ITEMSYSTEMMESSAGELAYOUT = 140;

  private static final int LAYOUT_LAYOUTMYPROFILETITLEVIEW = 141;

  private static final int LAYOUT_LAYOUTOTHERPROFILETITLEVIEW = 142;

  private static final int LAYOUT_LAYOUTPROFILEINFOCONTENTHEADVIEW = 143;

  private static final int LAYOUT_LAYOUTPROFILEINFOOTHERCONTENTHEADVIEW = 144;

  private static final int LAYOUT_MALLEMPTYVIEW = 145;

  private static final int LAYOUT_MODELLISTLAYOUT = 146;

  private static final int LAYOUT_VIEWFEEDBACKLOG = 147;

  private static final int LAYOUT_VIEWTITLESCORETASK = 148;

  /**
   * LAYOUT_POINTTASKTITLEITEM = 149 comes after the view_* layouts even though its name would sort
   * earlier. Only its value matters: 149 > 100 sends it to internalGetViewDataBinding1, where its
   * case sits last. A layout appended as 150 would likewise need its case in that helper.
   */
  private static final int LAYOUT_POINTTASKTITLEITEM = 149;

  /**
   * Keyed by the module's R.layout resource id, valued by the internal id from 1 to 149.
   * SparseIntArray keeps its keys sorted and finds them by binary search, so a lookup takes about
   * 8 comparisons for 149 entries and boxes nothing. The capacity of 149 equals the number of puts
   * in the static block, so the backing arrays hold every entry without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(149);

  static {
    // Runs once, when the class is initialized, before any getDataBinder call can read the table.
    // SparseIntArray sorts the keys on insertion, so the order of these puts does not affect
    // lookups; it only has to pair each resource id with the matching constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_contact, LAYOUT_ACTIVITYABOUTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_function, LAYOUT_ACTIVITYABOUTFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_function_detail, LAYOUT_ACTIVITYABOUTFUNCTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_delete, LAYOUT_ACTIVITYACCOUNTDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_security, LAYOUT_ACTIVITYACCOUNTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appeal, LAYOUT_ACTIVITYAPPEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_edit_collection, LAYOUT_ACTIVITYCREATEEDITCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_center, LAYOUT_ACTIVITYDATACENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_agreement, LAYOUT_ACTIVITYDELETEAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_record, LAYOUT_ACTIVITYDOWNLOADRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fans_and_follow, LAYOUT_ACTIVITYFANSANDFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_preview, LAYOUT_ACTIVITYIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_setting, LAYOUT_ACTIVITYLANGUAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list, LAYOUT_ACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_device, LAYOUT_ACTIVITYLOGDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_upload, LAYOUT_ACTIVITYLOGUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logcat, LAYOUT_ACTIVITYLOGCAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall, LAYOUT_ACTIVITYMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall_address_manager, LAYOUT_ACTIVITYMALLADDRESSMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall_detail, LAYOUT_ACTIVITYMALLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall_order, LAYOUT_ACTIVITYMALLORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall_order_detail, LAYOUT_ACTIVITYMALLORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_comment, LAYOUT_ACTIVITYMESSAGECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_follow, LAYOUT_ACTIVITYMESSAGEFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_praise, LAYOUT_ACTIVITYMESSAGEPRAISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_model_detail_data_layout, LAYOUT_ACTIVITYMODELDETAILDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_setting, LAYOUT_ACTIVITYNOTIFICATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_others_collection_detail, LAYOUT_ACTIVITYOTHERSCOLLECTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prepare_print, LAYOUT_ACTIVITYPREPAREPRINT);
    // Example: a view inflated from activity_print_feed_back yields internal id 34 here, the last
    // id that getDataBinder resolves in its own switch. activity_print_feed_back_replay on the
    // next line yields 35 and is resolved by internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_feed_back, LAYOUT_ACTIVITYPRINTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_feed_back_replay, LAYOUT_ACTIVITYPRINTFEEDBACKREPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_history, LAYOUT_ACTIVITYPRINTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_history_result, LAYOUT_ACTIVITYPRINTHISTORYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_score, LAYOUT_ACTIVITYPRINTSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_score_detail, LAYOUT_ACTIVITYPRINTSCOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_score_edit, LAYOUT_ACTIVITYPRINTSCOREEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_task, LAYOUT_ACTIVITYPRINTTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_model_search, LAYOUT_ACTIVITYPROFILEMODELSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_other_layout, LAYOUT_ACTIVITYPROFILEOTHERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_account, LAYOUT_ACTIVITYRESETACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_pwd, LAYOUT_ACTIVITYRESETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_score, LAYOUT_ACTIVITYSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_score_mall, LAYOUT_ACTIVITYSCOREMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_score_record, LAYOUT_ACTIVITYSCORERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_score_rule, LAYOUT_ACTIVITYSCORERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_score_task, LAYOUT_ACTIVITYSCORETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_print, LAYOUT_ACTIVITYSELECTPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_message, LAYOUT_ACTIVITYSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_top_model, LAYOUT_ACTIVITYTOPMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_top_model_search, LAYOUT_ACTIVITYTOPMODELSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_h5, LAYOUT_ACTIVITYWEBH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_profile_layout, LAYOUT_EMPTYPROFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_models_record, LAYOUT_FRAGMENTDOWNLOADMODELSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_get_point, LAYOUT_FRAGMENTGETPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_layout, LAYOUT_FRAGMENTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_profile, LAYOUT_FRAGMENTLISTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mall_product_list, LAYOUT_FRAGMENTMALLPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_profile, LAYOUT_FRAGMENTMYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_point_benefit, LAYOUT_FRAGMENTPOINTBENEFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_point_history, LAYOUT_FRAGMENTPOINTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_home_layout, LAYOUT_FRAGMENTPROFILEHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_models_list, LAYOUT_FRAGMENTPROFILEMODELSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_praise, LAYOUT_FRAGMENTPROFILEPRAISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_print_list, LAYOUT_FRAGMENTPROFILEPRINTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_score_record, LAYOUT_FRAGMENTSCORERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_score_task, LAYOUT_FRAGMENTSCORETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_add_collection_layout, LAYOUT_HEADERADDCOLLECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_about_contact_layout, LAYOUT_ITEMABOUTCONTACTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_about_function_detail_layout, LAYOUT_ITEMABOUTFUNCTIONDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_about_layout, LAYOUT_ITEMABOUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_collection_layout, LAYOUT_ITEMADDCOLLECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_pic_layout, LAYOUT_ITEMADDPICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_appeal_layout, LAYOUT_ITEMAPPEALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chart_layout, LAYOUT_ITEMCHARTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collection_model_layout, LAYOUT_ITEMCOLLECTIONMODELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collection_other_layout, LAYOUT_ITEMCOLLECTIONOTHERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collection_top_layout, LAYOUT_ITEMCOLLECTIONTOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_sub_layout, LAYOUT_ITEMCONTACTSUBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_core_data_item_layout, LAYOUT_ITEMCOREDATAITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_data_center_model_item_layout, LAYOUT_ITEMDATACENTERMODELITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_prepare_layout, LAYOUT_ITEMDEVICEPREPARELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_model_layout, LAYOUT_ITEMDOWNLOADMODELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fans_layout, LAYOUT_ITEMFANSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_pic_layout, LAYOUT_ITEMFEEDBACKPICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_select_device, LAYOUT_ITEMFEEDBACKSELECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_type, LAYOUT_ITEMFEEDBACKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_get_point, LAYOUT_ITEMGETPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_print_material, LAYOUT_ITEMHISTORYPRINTMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_imageview_layout, LAYOUT_ITEMIMAGEVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log_device_layout, LAYOUT_ITEMLOGDEVICELAYOUT);
    // item_mall_banner maps to 100 here, and item_mall_material_gallery on the next line maps to
    // 101. These two entries sit on either side of the range split in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mall_banner, LAYOUT_ITEMMALLBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mall_material_gallery, LAYOUT_ITEMMALLMATERIALGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mall_material_video, LAYOUT_ITEMMALLMATERIALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mall_product, LAYOUT_ITEMMALLPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_comment, LAYOUT_ITEMMESSAGECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_follow_layout, LAYOUT_ITEMMESSAGEFOLLOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_praise_layout, LAYOUT_ITEMMESSAGEPRAISELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model_core_data_layout, LAYOUT_ITEMMODELCOREDATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model_detail_top_layout, LAYOUT_ITEMMODELDETAILTOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model_top_layout, LAYOUT_ITEMMODELTOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_benefit, LAYOUT_ITEMPOINTBENEFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_history_header_layout, LAYOUT_ITEMPOINTHISTORYHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_history_layout, LAYOUT_ITEMPOINTHISTORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_history_tab_layout, LAYOUT_ITEMPOINTHISTORYTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_prepare_leveling_layout, LAYOUT_ITEMPREPARELEVELINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_add_pic_layout, LAYOUT_ITEMPRINTADDPICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_collection_layout, LAYOUT_ITEMPRINTCOLLECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_config_download_record, LAYOUT_ITEMPRINTCONFIGDOWNLOADRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_history_device_layout, LAYOUT_ITEMPRINTHISTORYDEVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_history_layout, LAYOUT_ITEMPRINTHISTORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_history_result_layout, LAYOUT_ITEMPRINTHISTORYRESULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_history_select_device_layout, LAYOUT_ITEMPRINTHISTORYSELECTDEVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_score_history_layout, LAYOUT_ITEMPRINTSCOREHISTORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_score_layout, LAYOUT_ITEMPRINTSCORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_task_layout, LAYOUT_ITEMPRINTTASKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_home_layout, LAYOUT_ITEMPROFILEHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_home_model_list_layout, LAYOUT_ITEMPROFILEHOMEMODELLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_home_praise_record_layout, LAYOUT_ITEMPROFILEHOMEPRAISERECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_home_print_list_layout, LAYOUT_ITEMPROFILEHOMEPRINTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_home_title_layout, LAYOUT_ITEMPROFILEHOMETITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_print_config, LAYOUT_ITEMPROFILEPRINTCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_mall_filter_layout, LAYOUT_ITEMSCOREMALLFILTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_mall_layout, LAYOUT_ITEMSCOREMALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_rule_detail_layout, LAYOUT_ITEMSCORERULEDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_rule_layout, LAYOUT_ITEMSCORERULELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_task_layout, LAYOUT_ITEMSCORETASKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_arrow, LAYOUT_ITEMSETTINGARROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_normal, LAYOUT_ITEMSETTINGNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_switch, LAYOUT_ITEMSETTINGSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_station_filter_layout, LAYOUT_ITEMSTATIONFILTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_system_message_layout, LAYOUT_ITEMSYSTEMMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_my_profile_title_view, LAYOUT_LAYOUTMYPROFILETITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_other_profile_title_view, LAYOUT_LAYOUTOTHERPROFILETITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_info_content_head_view, LAYOUT_LAYOUTPROFILEINFOCONTENTHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_info_other_content_head_view, LAYOUT_LAYOUTPROFILEINFOOTHERCONTENTHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mall_empty_view, LAYOUT_MALLEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.model_list_layout, LAYOUT_MODELLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_feedback_log, LAYOUT_VIEWFEEDBACKLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_score_task, LAYOUT_VIEWTITLESCORETASK);
    // point_task_title_item is the 149th and last put, which brings the entry count up to the
    // capacity given above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_task_title_item, LAYOUT_POINTTASKTITLEITEM);
  }

  /**
   * Builds the binding for a single inflated root view. The layout id is first turned into an
   * internal id, and an id this module does not list gives null. For a listed layout the view's
   * tag is required and must equal that layout's tag string, or an exception is thrown. On a
   * match, a new binding object is built around the view with the supplied component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0 from SparseIntArray.get, which is why the test below is > 0 and
    // not a containment check. For example, R.layout.activity_about gives 1, while a layout from
    // another module gives 0 and the method returns null at its end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed, so views of unknown layouts
      // never need a tag. A listed layout whose view has no tag at all is rejected with a
      // RuntimeException and not with null, so a missing tag is never mistaken for an unknown
      // layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases 1 to 34 are handled inline here. Each of them either returns a binding or throws, so
      // control leaves this switch only for ids 35 and up, which the range test below dispatches.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The literal is the receiver of equals, so a tag that is not a String, such as an
          // Integer, simply fails the comparison. That leads to the IllegalArgumentException
          // below, not a ClassCastException. Example: internal id 1 with tag
          // "layout/activity_about_0" returns a new ActivityAboutBindingImpl.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message includes the tag that was received. So a view inflated from one layout but
          // bound with another layout's id shows its real tag, for example
          // "layout/activity_about_contact_0" where id 1 expected the activity_about tag.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYABOUTCONTACT: {
          if ("layout/activity_about_contact_0".equals(tag)) {
            return new ActivityAboutContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYABOUTFUNCTION: {
          if ("layout/activity_about_function_0".equals(tag)) {
            return new ActivityAboutFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_function is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYABOUTFUNCTIONDETAIL: {
          if ("layout/activity_about_function_detail_0".equals(tag)) {
            return new ActivityAboutFunctionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_function_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTDELETE: {
          if ("layout/activity_account_delete_0".equals(tag)) {
            return new ActivityAccountDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSECURITY: {
          if ("layout/activity_account_security_0".equals(tag)) {
            return new ActivityAccountSecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPEAL: {
          if ("layout/activity_appeal_0".equals(tag)) {
            return new ActivityAppealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appeal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEEDITCOLLECTION: {
          if ("layout/activity_create_edit_collection_0".equals(tag)) {
            return new ActivityCreateEditCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_edit_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATACENTER: {
          if ("layout/activity_data_center_0".equals(tag)) {
            return new ActivityDataCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEAGREEMENT: {
          if ("layout/activity_delete_agreement_0".equals(tag)) {
            return new ActivityDeleteAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADRECORD: {
          if ("layout/activity_download_record_0".equals(tag)) {
            return new ActivityDownloadRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFANSANDFOLLOW: {
          if ("layout/activity_fans_and_follow_0".equals(tag)) {
            return new ActivityFansAndFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fans_and_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEPREVIEW: {
          if ("layout/activity_image_preview_0".equals(tag)) {
            return new ActivityImagePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if ("layout/activity_language_0".equals(tag)) {
            return new ActivityLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGESETTING: {
          if ("layout/activity_language_setting_0".equals(tag)) {
            return new ActivityLanguageSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIST: {
          if ("layout/activity_list_0".equals(tag)) {
            return new ActivityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGDEVICE: {
          if ("layout/activity_log_device_0".equals(tag)) {
            return new ActivityLogDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGUPLOAD: {
          if ("layout/activity_log_upload_0".equals(tag)) {
            return new ActivityLogUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_upload is invalid. Received: " + tag);
        }
        // The layout file is activity_logcat, written as one word, so the tag reads
        // activity_logcat_0 and the class is ActivityLogcatBindingImpl. The tag literal must
        // follow the file name exactly.
        case  LAYOUT_ACTIVITYLOGCAT: {
          if ("layout/activity_logcat_0".equals(tag)) {
            return new ActivityLogcatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logcat is invalid. Received: " + tag);
        }
        // activity_mall (21) has its own case apart from activity_mall_address_manager (22),
        // activity_mall_detail (23) and the order layouts. A tag that only shares the
        // activity_mall prefix does not satisfy this equals test.
        case  LAYOUT_ACTIVITYMALL: {
          if ("layout/activity_mall_0".equals(tag)) {
            return new ActivityMallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALLADDRESSMANAGER: {
          if ("layout/activity_mall_address_manager_0".equals(tag)) {
            return new ActivityMallAddressManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_address_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALLDETAIL: {
          if ("layout/activity_mall_detail_0".equals(tag)) {
            return new ActivityMallDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALLORDER: {
          if ("layout/activity_mall_order_0".equals(tag)) {
            return new ActivityMallOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALLORDERDETAIL: {
          if ("layout/activity_mall_order_detail_0".equals(tag)) {
            return new ActivityMallOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGECENTER: {
          if ("layout/activity_message_center_0".equals(tag)) {
            return new ActivityMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGECOMMENT: {
          if ("layout/activity_message_comment_0".equals(tag)) {
            return new ActivityMessageCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGEFOLLOW: {
          if ("layout/activity_message_follow_0".equals(tag)) {
            return new ActivityMessageFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGEPRAISE: {
          if ("layout/activity_message_praise_0".equals(tag)) {
            return new ActivityMessagePraiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_praise is invalid. Received: " + tag);
        }
        // This layout's file name itself ends in _layout, so its tag is
        // activity_model_detail_data_layout_0. The _layout part belongs to the file name and must
        // stay in the literal if the tag is edited.
        case  LAYOUT_ACTIVITYMODELDETAILDATALAYOUT: {
          if ("layout/activity_model_detail_data_layout_0".equals(tag)) {
            return new ActivityModelDetailDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_model_detail_data_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONSETTING: {
          if ("layout/activity_notification_setting_0".equals(tag)) {
            return new ActivityNotificationSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERSCOLLECTIONDETAIL: {
          if ("layout/activity_others_collection_detail_0".equals(tag)) {
            return new ActivityOthersCollectionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_others_collection_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREPAREPRINT: {
          if ("layout/activity_prepare_print_0".equals(tag)) {
            return new ActivityPreparePrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prepare_print is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRINTFEEDBACK: {
          // The file is activity_print_feed_back, with feed_back split by an underscore, while the
          // constant spells PRINTFEEDBACK. Both the tag literal and the error text use the file
          // name. This is the last inline case, id 34.
          if ("layout/activity_print_feed_back_0".equals(tag)) {
            return new ActivityPrintFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_print_feed_back is invalid. Received: " + tag);
        }
      }
      // The remaining layouts are split across two helpers by id range
      if (localizedLayoutId <= LAYOUT_ITEMMALLBANNER) {
        // Example: internal id 47 (activity_score) passes through the switch above unmatched, and
        // 47 <= 100, so internalGetViewDataBinding0 resolves it. The tag already read and checked
        // for null is passed along, so the helpers do not read it again.
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      // Ids 101 to 149 land here, for example 101 for item_mall_material_gallery and 149 for
      // point_task_title_item. Every id above 100 reaches this call, so an id with no case in
      // internalGetViewDataBinding1 would give null, not an exception.
      return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
    }
    // Reached only when the layout id is missing from INTERNAL_LAYOUT_ID_LOOKUP. In that case
    // neither the view nor its tag is examined.
    return null;
  }

  /**
   * Resolves internal ids 35 to 100, from activity_print_feed_back_replay through
   * item_mall_banner. It relies on getDataBinder having already rejected a null tag. Each case
   * follows the same rule: return a new binding on an exact tag match, otherwise throw an
   * IllegalArgumentException naming the layout and the received tag.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case, id 35. Example: id 35 with tag "layout/activity_print_feed_back_replay_0"
      // returns an ActivityPrintFeedBackReplayBindingImpl. The same id with the
      // activity_print_feed_back tag throws, because equals compares the whole string.
      case  LAYOUT_ACTIVITYPRINTFEEDBACKREPLAY: {
        if ("layout/activity_print_feed_back_replay_0".equals(tag)) {
          return new ActivityPrintFeedBackReplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_feed_back_replay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTHISTORY: {
        if ("layout/activity_print_history_0".equals(tag)) {
          return new ActivityPrintHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTHISTORYRESULT: {
        if ("layout/activity_print_history_result_0".equals(tag)) {
          return new ActivityPrintHistoryResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_history_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTSCORE: {
        if ("layout/activity_print_score_0".equals(tag)) {
          return new ActivityPrintScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_score is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTSCOREDETAIL: {
        if ("layout/activity_print_score_detail_0".equals(tag)) {
          return new ActivityPrintScoreDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_score_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTSCOREEDIT: {
        if ("layout/activity_print_score_edit_0".equals(tag)) {
          return new ActivityPrintScoreEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_score_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTTASK: {
        if ("layout/activity_print_task_0".equals(tag)) {
          return new ActivityPrintTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_task is invalid. Received: " + tag);
      }
      // activity_profile (42), activity_profile_model_search (43) and
      // activity_profile_other_layout (44) share a prefix. Only the full tag decides which of the
      // three binding classes is built, and a mismatch throws.
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILEMODELSEARCH: {
        if ("layout/activity_profile_model_search_0".equals(tag)) {
          return new ActivityProfileModelSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_model_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILEOTHERLAYOUT: {
        if ("layout/activity_profile_other_layout_0".equals(tag)) {
          return new ActivityProfileOtherLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_other_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETACCOUNT: {
        if ("layout/activity_reset_account_0".equals(tag)) {
          return new ActivityResetAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETPWD: {
        if ("layout/activity_reset_pwd_0".equals(tag)) {
          return new ActivityResetPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCORE: {
        if ("layout/activity_score_0".equals(tag)) {
          return new ActivityScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_score is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCOREMALL: {
        if ("layout/activity_score_mall_0".equals(tag)) {
          return new ActivityScoreMallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_score_mall is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCORERECORD: {
        if ("layout/activity_score_record_0".equals(tag)) {
          return new ActivityScoreRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_score_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCORERULE: {
        if ("layout/activity_score_rule_0".equals(tag)) {
          return new ActivityScoreRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_score_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCORETASK: {
        if ("layout/activity_score_task_0".equals(tag)) {
          return new ActivityScoreTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_score_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTPRINT: {
        if ("layout/activity_select_print_0".equals(tag)) {
          return new ActivitySelectPrintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_print is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYSTEMMESSAGE: {
        if ("layout/activity_system_message_0".equals(tag)) {
          return new ActivitySystemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPMODEL: {
        if ("layout/activity_top_model_0".equals(tag)) {
          return new ActivityTopModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_top_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPMODELSEARCH: {
        if ("layout/activity_top_model_search_0".equals(tag)) {
          return new ActivityTopModelSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_top_model_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      // activity_web (57) and activity_web_h5 (58) are distinct layouts. This case wants h5 before
      // the _0 suffix and builds ActivityWebH5BindingImpl.
      case  LAYOUT_ACTIVITYWEBH5: {
        if ("layout/activity_web_h5_0".equals(tag)) {
          return new ActivityWebH5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_h5 is invalid. Received: " + tag);
      }
      case  LAYOUT_EMPTYPROFILELAYOUT: {
        if ("layout/empty_profile_layout_0".equals(tag)) {
          return new EmptyProfileLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_profile_layout is invalid. Received: " + tag);
      }
      // Fragment layouts run from 60 (fragment_download_models_record) to 74
      // (fragment_score_task), all inside this helper's range of 35 to 100.
      case  LAYOUT_FRAGMENTDOWNLOADMODELSRECORD: {
        if ("layout/fragment_download_models_record_0".equals(tag)) {
          return new FragmentDownloadModelsRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_download_models_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGETPOINT: {
        if ("layout/fragment_get_point_0".equals(tag)) {
          return new FragmentGetPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_get_point is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTLAYOUT: {
        if ("layout/fragment_list_layout_0".equals(tag)) {
          return new FragmentListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTPROFILE: {
        if ("layout/fragment_list_profile_0".equals(tag)) {
          return new FragmentListProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMALLPRODUCTLIST: {
        if ("layout/fragment_mall_product_list_0".equals(tag)) {
          return new FragmentMallProductListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mall_product_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPROFILE: {
        if ("layout/fragment_my_profile_0".equals(tag)) {
          return new FragmentMyProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOINTBENEFIT: {
        if ("layout/fragment_point_benefit_0".equals(tag)) {
          return new FragmentPointBenefitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_point_benefit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOINTHISTORY: {
        if ("layout/fragment_point_history_0".equals(tag)) {
          return new FragmentPointHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_point_history is invalid. Received: " + tag);
      }
      // fragment_profile (68) is followed by fragment_profile_home_layout (69),
      // fragment_profile_models_list (70), fragment_profile_praise (71) and
      // fragment_profile_print_list (72). Example: a view tagged "layout/fragment_profile_0" but
      // bound with R.layout.fragment_profile_home_layout reaches case 69 and throws with that tag
      // in the message.
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEHOMELAYOUT: {
        if ("layout/fragment_profile_home_layout_0".equals(tag)) {
          return new FragmentProfileHomeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_home_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEMODELSLIST: {
        if ("layout/fragment_profile_models_list_0".equals(tag)) {
          return new FragmentProfileModelsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_models_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEPRAISE: {
        if ("layout/fragment_profile_praise_0".equals(tag)) {
          return new FragmentProfilePraiseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_praise is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEPRINTLIST: {
        if ("layout/fragment_profile_print_list_0".equals(tag)) {
          return new FragmentProfilePrintListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_print_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCORERECORD: {
        if ("layout/fragment_score_record_0".equals(tag)) {
          return new FragmentScoreRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_score_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCORETASK: {
        if ("layout/fragment_score_task_0".equals(tag)) {
          return new FragmentScoreTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_score_task is invalid. Received: " + tag);
      }
      // Id 75, the only header_* layout. The item layouts that follow in this helper stop at
      // item_mall_banner (100).
      case  LAYOUT_HEADERADDCOLLECTIONLAYOUT: {
        if ("layout/header_add_collection_layout_0".equals(tag)) {
          return new HeaderAddCollectionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_add_collection_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMABOUTCONTACTLAYOUT: {
        if ("layout/item_about_contact_layout_0".equals(tag)) {
          return new ItemAboutContactLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_about_contact_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMABOUTFUNCTIONDETAILLAYOUT: {
        if ("layout/item_about_function_detail_layout_0".equals(tag)) {
          return new ItemAboutFunctionDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_about_function_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMABOUTLAYOUT: {
        if ("layout/item_about_layout_0".equals(tag)) {
          return new ItemAboutLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_about_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDCOLLECTIONLAYOUT: {
        if ("layout/item_add_collection_layout_0".equals(tag)) {
          return new ItemAddCollectionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_collection_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDPICLAYOUT: {
        if ("layout/item_add_pic_layout_0".equals(tag)) {
          return new ItemAddPicLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_pic_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPEALLAYOUT: {
        if ("layout/item_appeal_layout_0".equals(tag)) {
          return new ItemAppealLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_appeal_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHARTLAYOUT: {
        if ("layout/item_chart_layout_0".equals(tag)) {
          return new ItemChartLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chart_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLLECTIONMODELLAYOUT: {
        if ("layout/item_collection_model_layout_0".equals(tag)) {
          return new ItemCollectionModelLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collection_model_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLLECTIONOTHERLAYOUT: {
        if ("layout/item_collection_other_layout_0".equals(tag)) {
          return new ItemCollectionOtherLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collection_other_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLLECTIONTOPLAYOUT: {
        if ("layout/item_collection_top_layout_0".equals(tag)) {
          return new ItemCollectionTopLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collection_top_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACTSUBLAYOUT: {
        if ("layout/item_contact_sub_layout_0".equals(tag)) {
          return new ItemContactSubLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact_sub_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOREDATAITEMLAYOUT: {
        if ("layout/item_core_data_item_layout_0".equals(tag)) {
          return new ItemCoreDataItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_core_data_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDATACENTERMODELITEMLAYOUT: {
        if ("layout/item_data_center_model_item_layout_0".equals(tag)) {
          return new ItemDataCenterModelItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_data_center_model_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEPREPARELAYOUT: {
        if ("layout/item_device_prepare_layout_0".equals(tag)) {
          return new ItemDevicePrepareLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_prepare_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOWNLOADMODELLAYOUT: {
        if ("layout/item_download_model_layout_0".equals(tag)) {
          return new ItemDownloadModelLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download_model_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFANSLAYOUT: {
        if ("layout/item_fans_layout_0".equals(tag)) {
          return new ItemFansLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fans_layout is invalid. Received: " + tag);
      }
      // Ids 92 to 94 are the three item_feedback_* layouts: pic_layout, select_device and type.
      // Only the first has _layout in its file name, and so in its tag.
      case  LAYOUT_ITEMFEEDBACKPICLAYOUT: {
        if ("layout/item_feedback_pic_layout_0".equals(tag)) {
          return new ItemFeedbackPicLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback_pic_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDBACKSELECTDEVICE: {
        if ("layout/item_feedback_select_device_0".equals(tag)) {
          return new ItemFeedbackSelectDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback_select_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDBACKTYPE: {
        if ("layout/item_feedback_type_0".equals(tag)) {
          return new ItemFeedbackTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGETPOINT: {
        if ("layout/item_get_point_0".equals(tag)) {
          return new ItemGetPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_get_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORYPRINTMATERIAL: {
        if ("layout/item_history_print_material_0".equals(tag)) {
          return new ItemHistoryPrintMaterialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history_print_material is invalid. Received: " + tag);
      }
      // The file name is item_imageview_layout, so the tag writes imageview as one word and the
      // class is ItemImageviewLayoutBindingImpl.
      case  LAYOUT_ITEMIMAGEVIEWLAYOUT: {
        if ("layout/item_imageview_layout_0".equals(tag)) {
          return new ItemImageviewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_imageview_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGE: {
        if ("layout/item_language_0".equals(tag)) {
          return new ItemLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOGDEVICELAYOUT: {
        if ("layout/item_log_device_layout_0".equals(tag)) {
          return new ItemLogDeviceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_log_device_layout is invalid. Received: " + tag);
      }
      // Id 100 is the last case here and also the pivot of the range test in getDataBinder, so an
      // id of 101 never reaches this switch.
      case  LAYOUT_ITEMMALLBANNER: {
        if ("layout/item_mall_banner_0".equals(tag)) {
          return new ItemMallBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mall_banner is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 35 to 100. getDataBinder's range test keeps those ids out, so
    // for its calls every id matches a case above.
    return null;
  }

  /**
   * Resolves internal ids 101 to 149: the remaining item layouts, the layout_* title and head
   * views, mall_empty_view, model_list_layout, the two view_* layouts and point_task_title_item.
   * Its precondition and per-case rule are the same as in internalGetViewDataBinding0.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 101, the first value above the pivot of 100. Example: tag
      // "layout/item_mall_material_gallery_0" returns an ItemMallMaterialGalleryBindingImpl.
      case  LAYOUT_ITEMMALLMATERIALGALLERY: {
        if ("layout/item_mall_material_gallery_0".equals(tag)) {
          return new ItemMallMaterialGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mall_material_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMALLMATERIALVIDEO: {
        if ("layout/item_mall_material_video_0".equals(tag)) {
          return new ItemMallMaterialVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mall_material_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMALLPRODUCT: {
        if ("layout/item_mall_product_0".equals(tag)) {
          return new ItemMallProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mall_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECOMMENT: {
        if ("layout/item_message_comment_0".equals(tag)) {
          return new ItemMessageCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEFOLLOWLAYOUT: {
        if ("layout/item_message_follow_layout_0".equals(tag)) {
          return new ItemMessageFollowLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_follow_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEPRAISELAYOUT: {
        if ("layout/item_message_praise_layout_0".equals(tag)) {
          return new ItemMessagePraiseLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_praise_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMODELCOREDATALAYOUT: {
        if ("layout/item_model_core_data_layout_0".equals(tag)) {
          return new ItemModelCoreDataLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_model_core_data_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMODELDETAILTOPLAYOUT: {
        if ("layout/item_model_detail_top_layout_0".equals(tag)) {
          return new ItemModelDetailTopLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_model_detail_top_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMODELTOPLAYOUT: {
        if ("layout/item_model_top_layout_0".equals(tag)) {
          return new ItemModelTopLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_model_top_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTBENEFIT: {
        if ("layout/item_point_benefit_0".equals(tag)) {
          return new ItemPointBenefitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_benefit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTHISTORYHEADERLAYOUT: {
        if ("layout/item_point_history_header_layout_0".equals(tag)) {
          return new ItemPointHistoryHeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_history_header_layout is invalid. Received: " + tag);
      }
      // item_point_history_layout (112) sits between its header (111) and tab (113) layouts, and
      // each has its own tag. A header view bound with id 112 fails here with a message naming
      // item_point_history_layout.
      case  LAYOUT_ITEMPOINTHISTORYLAYOUT: {
        if ("layout/item_point_history_layout_0".equals(tag)) {
          return new ItemPointHistoryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_history_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTHISTORYTABLAYOUT: {
        if ("layout/item_point_history_tab_layout_0".equals(tag)) {
          return new ItemPointHistoryTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_history_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPREPARELEVELINGLAYOUT: {
        if ("layout/item_prepare_leveling_layout_0".equals(tag)) {
          return new ItemPrepareLevelingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_prepare_leveling_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRINTADDPICLAYOUT: {
        if ("layout/item_print_add_pic_layout_0".equals(tag)) {
          return new ItemPrintAddPicLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_print_add_pic_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRINTCOLLECTIONLAYOUT: {
        if ("layout/item_print_collection_layout_0".equals(tag)) {
          return new ItemPrintCollectionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_print_collection_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRINTCONFIGDOWNLOADRECORD: {
        if ("layout/item_print_config_download_record_0".equals(tag)) {
          return new ItemPrintConfigDownloadRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_print_config_download_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRINTHISTORYDEVICELAYOUT: {
        if ("layout/item_print_history_device_layout_0".equals(tag)) {
          return new ItemPrintHistoryDeviceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_print_history_device_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRINTHISTORYLAYOUT: {
        if ("layout/item_print_history_layout_0".equals(tag)) {
          return new ItemPrintHistoryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_print_history_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRINTHISTORYRESULTLAYOUT: {
        if ("layout/item_print_history_result_layout_0".equals(tag)) {
          return new ItemPrintHistoryResultLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_print_history_result_layout is invalid. Received: " + tag);
      }
      // This tag differs from item_print_history_layout (119) and item_print_history_device_layout
      // (118) only in its middle part. Because equals compares whole strings, no ordering among
      // these three cases is needed.
      case  LAYOUT_ITEMPRINTHISTORYSELECTDEVICELAYOUT: {
        if ("layout/item_print_history_select_device_layout_0".equals(tag)) {
          return new ItemPrintHistorySelectDeviceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_print_history_select_device_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRINTSCOREHISTORYLAYOUT: {
        if ("layout/item_print_score_history_layout_0".equals(tag)) {
          return new ItemPrintScoreHistoryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_print_score_history_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRINTSCORELAYOUT: {
        if ("layout/item_print_score_layout_0".equals(tag)) {
          return new ItemPrintScoreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_print_score_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRINTTASKLAYOUT: {
        if ("layout/item_print_task_layout_0".equals(tag)) {
          return new ItemPrintTaskLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_print_task_layout is invalid. Received: " + tag);
      }
      // Ids 125 to 129 are the item_profile_home_* layouts: the plain one, then model_list,
      // praise_record, print_list and title. Each needs its own tag.
      case  LAYOUT_ITEMPROFILEHOMELAYOUT: {
        if ("layout/item_profile_home_layout_0".equals(tag)) {
          return new ItemProfileHomeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_home_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEHOMEMODELLISTLAYOUT: {
        if ("layout/item_profile_home_model_list_layout_0".equals(tag)) {
          return new ItemProfileHomeModelListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_home_model_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEHOMEPRAISERECORDLAYOUT: {
        if ("layout/item_profile_home_praise_record_layout_0".equals(tag)) {
          return new ItemProfileHomePraiseRecordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_home_praise_record_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEHOMEPRINTLISTLAYOUT: {
        if ("layout/item_profile_home_print_list_layout_0".equals(tag)) {
          return new ItemProfileHomePrintListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_home_print_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEHOMETITLELAYOUT: {
        if ("layout/item_profile_home_title_layout_0".equals(tag)) {
          return new ItemProfileHomeTitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_home_title_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEPRINTCONFIG: {
        if ("layout/item_profile_print_config_0".equals(tag)) {
          return new ItemProfilePrintConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_print_config is invalid. Received: " + tag);
      }
      // item_score_mall_filter_layout (131) and item_score_mall_layout (132) are separate
      // bindings. A view from the filter layout bound with id 132 throws.
      case  LAYOUT_ITEMSCOREMALLFILTERLAYOUT: {
        if ("layout/item_score_mall_filter_layout_0".equals(tag)) {
          return new ItemScoreMallFilterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_mall_filter_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCOREMALLLAYOUT: {
        if ("layout/item_score_mall_layout_0".equals(tag)) {
          return new ItemScoreMallLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_mall_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCORERULEDETAILLAYOUT: {
        if ("layout/item_score_rule_detail_layout_0".equals(tag)) {
          return new ItemScoreRuleDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_rule_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCORERULELAYOUT: {
        if ("layout/item_score_rule_layout_0".equals(tag)) {
          return new ItemScoreRuleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_rule_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCORETASKLAYOUT: {
        if ("layout/item_score_task_layout_0".equals(tag)) {
          return new ItemScoreTaskLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_score_task_layout is invalid. Received: " + tag);
      }
      // The three setting-row layouts, arrow (136), normal (137) and switch (138), are separate
      // bindings. A view must be bound with the id of the file it was inflated from.
      case  LAYOUT_ITEMSETTINGARROW: {
        if ("layout/item_setting_arrow_0".equals(tag)) {
          return new ItemSettingArrowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_arrow is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGNORMAL: {
        if ("layout/item_setting_normal_0".equals(tag)) {
          return new ItemSettingNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGSWITCH: {
        if ("layout/item_setting_switch_0".equals(tag)) {
          return new ItemSettingSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTATIONFILTERLAYOUT: {
        if ("layout/item_station_filter_layout_0".equals(tag)) {
          return new ItemStationFilterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_station_filter_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSYSTEMMESSAGELAYOUT: {
        if ("layout/item_system_message_layout_0".equals(tag)) {
          return new ItemSystemMessageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_system_message_layout is invalid. Received: " + tag);
      }
      // Ids 141 to 144 are the layout_* profile title and head views. The "my" and "other"
      // variants, and the "content" and "other_content" variants, each have their own tag and
      // class.
      case  LAYOUT_LAYOUTMYPROFILETITLEVIEW: {
        if ("layout/layout_my_profile_title_view_0".equals(tag)) {
          return new LayoutMyProfileTitleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_my_profile_title_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTOTHERPROFILETITLEVIEW: {
        if ("layout/layout_other_profile_title_view_0".equals(tag)) {
          return new LayoutOtherProfileTitleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_other_profile_title_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEINFOCONTENTHEADVIEW: {
        if ("layout/layout_profile_info_content_head_view_0".equals(tag)) {
          return new LayoutProfileInfoContentHeadViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_info_content_head_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEINFOOTHERCONTENTHEADVIEW: {
        if ("layout/layout_profile_info_other_content_head_view_0".equals(tag)) {
          return new LayoutProfileInfoOtherContentHeadViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_info_other_content_head_view is invalid. Received: " + tag);
      }
      // mall_empty_view (145) has no item_ or activity_ prefix. Its tag is simply
      // "layout/mall_empty_view_0".
      case  LAYOUT_MALLEMPTYVIEW: {
        if ("layout/mall_empty_view_0".equals(tag)) {
          return new MallEmptyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mall_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_MODELLISTLAYOUT: {
        if ("layout/model_list_layout_0".equals(tag)) {
          return new ModelListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFEEDBACKLOG: {
        if ("layout/view_feedback_log_0".equals(tag)) {
          return new ViewFeedbackLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_feedback_log is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTITLESCORETASK: {
        if ("layout/view_title_score_task_0".equals(tag)) {
          return new ViewTitleScoreTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_title_score_task is invalid. Received: " + tag);
      }
      // Id 149, the highest internal id and the last case. Any id above 100 is sent to this
      // helper, so a layout given id 150 would need its case here.
      case  LAYOUT_POINTTASKTITLEITEM: {
        if ("layout/point_task_title_item_0".equals(tag)) {
          return new PointTaskTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for point_task_title_item is invalid. Received: " + tag);
      }
    }
    // Returned for an id above 100 that has no case here. In the current table, every id from 101
    // to 149 has one.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views. It returns null for a null or
   * empty array and for an unknown layout, and throws when a listed layout's first view has no
   * tag. When that tag is present it also returns null, so this mapper builds no binding from a
   * views array in any path that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Tested before views[0] is read, so an empty array cannot cause an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation and > 0 test as in the single-view method, so an unknown layout skips the
    // tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Works in the opposite direction from getDataBinder: it takes a tag such as
   * "layout/item_language_0" and returns R.layout.item_language from InnerLayoutIdLookup. A null
   * or unknown tag gives 0. The result is a resource id, not one of the internal ids from 1 to
   * 149.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value an unknown tag gives below.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here is what first initializes that holder class. Its
    // 149-entry map is therefore built on the first getLayoutId call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, because unboxing a missing entry would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. Only id 0 is known and yields
   * "_all"; any other id returns null, which is what SparseArray.get gives for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup, in the same lazy way as InnerLayoutIdLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding one new mapper instance per dependency: the androidx
   * base-adapters mapper plus eleven mappers from sibling modules, twelve in all. Each call builds
   * a fresh ArrayList, so a caller that changes it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 12 equals the number of add calls below, so the list does not grow while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    // The androidx library's base-adapters mapper comes first; the list keeps the order of these
    // add calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garrivik.calendardaterangepicker.DataBinderMapperImpl());
    result.add(new com.garrivik.lib_common.DataBinderMapperImpl());
    result.add(new com.garrivik.lib_brinomex.DataBinderMapperImpl());
    result.add(new com.garrivik.lib_interface.DataBinderMapperImpl());
    result.add(new com.garrivik.lib_resource.DataBinderMapperImpl());
    result.add(new com.garrivik.lib_service.DataBinderMapperImpl());
    result.add(new com.garrivik.mqtt.DataBinderMapperImpl());
    result.add(new com.garrivik.room.DataBinderMapperImpl());
    result.add(new com.garrivik.router.DataBinderMapperImpl());
    result.add(new com.garrivik.share.DataBinderMapperImpl());
    result.add(new com.garrivik.track.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table used by convertBrIdToString. As a static nested class, it is
   * initialized on first access and not when the enclosing class loads.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 with the name "_all" is the only entry, so convertBrIdToString resolves no other id.
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 149 and the default load factor of 0.75, HashMap rounds the
     * table up to 256 buckets and resizes only past 192 entries, so the 149 puts below never cause
     * a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(149);

    static {
      // Round-trip example: getLayoutId("layout/activity_about_0") returns
      // R.layout.activity_about, INTERNAL_LAYOUT_ID_LOOKUP maps that to 1, and getDataBinder's
      // case 1 accepts the same tag and builds ActivityAboutBindingImpl. A layout added to one
      // table but not the others breaks this chain at the missing step.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_about_contact_0", R.layout.activity_about_contact);
      sKeys.put("layout/activity_about_function_0", R.layout.activity_about_function);
      sKeys.put("layout/activity_about_function_detail_0", R.layout.activity_about_function_detail);
      sKeys.put("layout/activity_account_delete_0", R.layout.activity_account_delete);
      sKeys.put("layout/activity_account_security_0", R.layout.activity_account_security);
      sKeys.put("layout/activity_appeal_0", R.layout.activity_appeal);
      sKeys.put("layout/activity_create_edit_collection_0", R.layout.activity_create_edit_collection);
      sKeys.put("layout/activity_data_center_0", R.layout.activity_data_center);
      sKeys.put("layout/activity_delete_agreement_0", R.layout.activity_delete_agreement);
      sKeys.put("layout/activity_download_record_0", R.layout.activity_download_record);
      sKeys.put("layout/activity_fans_and_follow_0", R.layout.activity_fans_and_follow);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_image_preview_0", R.layout.activity_image_preview);
      sKeys.put("layout/activity_language_0", R.layout.activity_language);
      sKeys.put("layout/activity_language_setting_0", R.layout.activity_language_setting);
      sKeys.put("layout/activity_list_0", R.layout.activity_list);
      sKeys.put("layout/activity_log_device_0", R.layout.activity_log_device);
      sKeys.put("layout/activity_log_upload_0", R.layout.activity_log_upload);
      sKeys.put("layout/activity_logcat_0", R.layout.activity_logcat);
      sKeys.put("layout/activity_mall_0", R.layout.activity_mall);
      sKeys.put("layout/activity_mall_address_manager_0", R.layout.activity_mall_address_manager);
      sKeys.put("layout/activity_mall_detail_0", R.layout.activity_mall_detail);
      sKeys.put("layout/activity_mall_order_0", R.layout.activity_mall_order);
      sKeys.put("layout/activity_mall_order_detail_0", R.layout.activity_mall_order_detail);
      sKeys.put("layout/activity_message_center_0", R.layout.activity_message_center);
      sKeys.put("layout/activity_message_comment_0", R.layout.activity_message_comment);
      sKeys.put("layout/activity_message_follow_0", R.layout.activity_message_follow);
      sKeys.put("layout/activity_message_praise_0", R.layout.activity_message_praise);
      sKeys.put("layout/activity_model_detail_data_layout_0", R.layout.activity_model_detail_data_layout);
      sKeys.put("layout/activity_notification_setting_0", R.layout.activity_notification_setting);
      sKeys.put("layout/activity_others_collection_detail_0", R.layout.activity_others_collection_detail);
      sKeys.put("layout/activity_prepare_print_0", R.layout.activity_prepare_print);
      sKeys.put("layout/activity_print_feed_back_0", R.layout.activity_print_feed_back);
      // The replay layout's tag maps to its own resource id, separate from
      // activity_print_feed_back just above, so a reverse lookup never confuses the two.
      sKeys.put("layout/activity_print_feed_back_replay_0", R.layout.activity_print_feed_back_replay);
      sKeys.put("layout/activity_print_history_0", R.layout.activity_print_history);
      sKeys.put("layout/activity_print_history_result_0", R.layout.activity_print_history_result);
      sKeys.put("layout/activity_print_score_0", R.layout.activity_print_score);
      sKeys.put("layout/activity_print_score_detail_0", R.layout.activity_print_score_detail);
      sKeys.put("layout/activity_print_score_edit_0", R.layout.activity_print_score_edit);
      sKeys.put("layout/activity_print_task_0", R.layout.activity_print_task);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_profile_model_search_0", R.layout.activity_profile_model_search);
      sKeys.put("layout/activity_profile_other_layout_0", R.layout.activity_profile_other_layout);
      sKeys.put("layout/activity_reset_account_0", R.layout.activity_reset_account);
      sKeys.put("layout/activity_reset_pwd_0", R.layout.activity_reset_pwd);
      sKeys.put("layout/activity_score_0", R.layout.activity_score);
      sKeys.put("layout/activity_score_mall_0", R.layout.activity_score_mall);
      sKeys.put("layout/activity_score_record_0", R.layout.activity_score_record);
      sKeys.put("layout/activity_score_rule_0", R.layout.activity_score_rule);
      sKeys.put("layout/activity_score_task_0", R.layout.activity_score_task);
      sKeys.put("layout/activity_select_print_0", R.layout.activity_select_print);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_system_message_0", R.layout.activity_system_message);
      sKeys.put("layout/activity_top_model_0", R.layout.activity_top_model);
      sKeys.put("layout/activity_top_model_search_0", R.layout.activity_top_model_search);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_web_h5_0", R.layout.activity_web_h5);
      sKeys.put("layout/empty_profile_layout_0", R.layout.empty_profile_layout);
      sKeys.put("layout/fragment_download_models_record_0", R.layout.fragment_download_models_record);
      sKeys.put("layout/fragment_get_point_0", R.layout.fragment_get_point);
      sKeys.put("layout/fragment_list_layout_0", R.layout.fragment_list_layout);
      sKeys.put("layout/fragment_list_profile_0", R.layout.fragment_list_profile);
      sKeys.put("layout/fragment_mall_product_list_0", R.layout.fragment_mall_product_list);
      sKeys.put("layout/fragment_my_profile_0", R.layout.fragment_my_profile);
      sKeys.put("layout/fragment_point_benefit_0", R.layout.fragment_point_benefit);
      sKeys.put("layout/fragment_point_history_0", R.layout.fragment_point_history);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_home_layout_0", R.layout.fragment_profile_home_layout);
      sKeys.put("layout/fragment_profile_models_list_0", R.layout.fragment_profile_models_list);
      sKeys.put("layout/fragment_profile_praise_0", R.layout.fragment_profile_praise);
      sKeys.put("layout/fragment_profile_print_list_0", R.layout.fragment_profile_print_list);
      sKeys.put("layout/fragment_score_record_0", R.layout.fragment_score_record);
      sKeys.put("layout/fragment_score_task_0", R.layout.fragment_score_task);
      sKeys.put("layout/header_add_collection_layout_0", R.layout.header_add_collection_layout);
      sKeys.put("layout/item_about_contact_layout_0", R.layout.item_about_contact_layout);
      sKeys.put("layout/item_about_function_detail_layout_0", R.layout.item_about_function_detail_layout);
      sKeys.put("layout/item_about_layout_0", R.layout.item_about_layout);
      sKeys.put("layout/item_add_collection_layout_0", R.layout.item_add_collection_layout);
      sKeys.put("layout/item_add_pic_layout_0", R.layout.item_add_pic_layout);
      sKeys.put("layout/item_appeal_layout_0", R.layout.item_appeal_layout);
      sKeys.put("layout/item_chart_layout_0", R.layout.item_chart_layout);
      sKeys.put("layout/item_collection_model_layout_0", R.layout.item_collection_model_layout);
      sKeys.put("layout/item_collection_other_layout_0", R.layout.item_collection_other_layout);
      sKeys.put("layout/item_collection_top_layout_0", R.layout.item_collection_top_layout);
      sKeys.put("layout/item_contact_sub_layout_0", R.layout.item_contact_sub_layout);
      sKeys.put("layout/item_core_data_item_layout_0", R.layout.item_core_data_item_layout);
      sKeys.put("layout/item_data_center_model_item_layout_0", R.layout.item_data_center_model_item_layout);
      sKeys.put("layout/item_device_prepare_layout_0", R.layout.item_device_prepare_layout);
      sKeys.put("layout/item_download_model_layout_0", R.layout.item_download_model_layout);
      sKeys.put("layout/item_fans_layout_0", R.layout.item_fans_layout);
      sKeys.put("layout/item_feedback_pic_layout_0", R.layout.item_feedback_pic_layout);
      sKeys.put("layout/item_feedback_select_device_0", R.layout.item_feedback_select_device);
      sKeys.put("layout/item_feedback_type_0", R.layout.item_feedback_type);
      sKeys.put("layout/item_get_point_0", R.layout.item_get_point);
      sKeys.put("layout/item_history_print_material_0", R.layout.item_history_print_material);
      sKeys.put("layout/item_imageview_layout_0", R.layout.item_imageview_layout);
      sKeys.put("layout/item_language_0", R.layout.item_language);
      sKeys.put("layout/item_log_device_layout_0", R.layout.item_log_device_layout);
      // item_mall_banner is the last layout whose internal id (100) goes to
      // internalGetViewDataBinding0. This map has no such split, though; the entries from
      // item_mall_material_gallery on are stored the same way.
      sKeys.put("layout/item_mall_banner_0", R.layout.item_mall_banner);
      sKeys.put("layout/item_mall_material_gallery_0", R.layout.item_mall_material_gallery);
      sKeys.put("layout/item_mall_material_video_0", R.layout.item_mall_material_video);
      sKeys.put("layout/item_mall_product_0", R.layout.item_mall_product);
      sKeys.put("layout/item_message_comment_0", R.layout.item_message_comment);
      sKeys.put("layout/item_message_follow_layout_0", R.layout.item_message_follow_layout);
      sKeys.put("layout/item_message_praise_layout_0", R.layout.item_message_praise_layout);
      sKeys.put("layout/item_model_core_data_layout_0", R.layout.item_model_core_data_layout);
      sKeys.put("layout/item_model_detail_top_layout_0", R.layout.item_model_detail_top_layout);
      sKeys.put("layout/item_model_top_layout_0", R.layout.item_model_top_layout);
      sKeys.put("layout/item_point_benefit_0", R.layout.item_point_benefit);
      sKeys.put("layout/item_point_history_header_layout_0", R.layout.item_point_history_header_layout);
      sKeys.put("layout/item_point_history_layout_0", R.layout.item_point_history_layout);
      sKeys.put("layout/item_point_history_tab_layout_0", R.layout.item_point_history_tab_layout);
      sKeys.put("layout/item_prepare_leveling_layout_0", R.layout.item_prepare_leveling_layout);
      sKeys.put("layout/item_print_add_pic_layout_0", R.layout.item_print_add_pic_layout);
      sKeys.put("layout/item_print_collection_layout_0", R.layout.item_print_collection_layout);
      sKeys.put("layout/item_print_config_download_record_0", R.layout.item_print_config_download_record);
      sKeys.put("layout/item_print_history_device_layout_0", R.layout.item_print_history_device_layout);
      sKeys.put("layout/item_print_history_layout_0", R.layout.item_print_history_layout);
      sKeys.put("layout/item_print_history_result_layout_0", R.layout.item_print_history_result_layout);
      sKeys.put("layout/item_print_history_select_device_layout_0", R.layout.item_print_history_select_device_layout);
      sKeys.put("layout/item_print_score_history_layout_0", R.layout.item_print_score_history_layout);
      sKeys.put("layout/item_print_score_layout_0", R.layout.item_print_score_layout);
      sKeys.put("layout/item_print_task_layout_0", R.layout.item_print_task_layout);
      sKeys.put("layout/item_profile_home_layout_0", R.layout.item_profile_home_layout);
      sKeys.put("layout/item_profile_home_model_list_layout_0", R.layout.item_profile_home_model_list_layout);
      sKeys.put("layout/item_profile_home_praise_record_layout_0", R.layout.item_profile_home_praise_record_layout);
      sKeys.put("layout/item_profile_home_print_list_layout_0", R.layout.item_profile_home_print_list_layout);
      sKeys.put("layout/item_profile_home_title_layout_0", R.layout.item_profile_home_title_layout);
      sKeys.put("layout/item_profile_print_config_0", R.layout.item_profile_print_config);
      sKeys.put("layout/item_score_mall_filter_layout_0", R.layout.item_score_mall_filter_layout);
      sKeys.put("layout/item_score_mall_layout_0", R.layout.item_score_mall_layout);
      sKeys.put("layout/item_score_rule_detail_layout_0", R.layout.item_score_rule_detail_layout);
      sKeys.put("layout/item_score_rule_layout_0", R.layout.item_score_rule_layout);
      sKeys.put("layout/item_score_task_layout_0", R.layout.item_score_task_layout);
      sKeys.put("layout/item_setting_arrow_0", R.layout.item_setting_arrow);
      sKeys.put("layout/item_setting_normal_0", R.layout.item_setting_normal);
      sKeys.put("layout/item_setting_switch_0", R.layout.item_setting_switch);
      sKeys.put("layout/item_station_filter_layout_0", R.layout.item_station_filter_layout);
      sKeys.put("layout/item_system_message_layout_0", R.layout.item_system_message_layout);
      sKeys.put("layout/layout_my_profile_title_view_0", R.layout.layout_my_profile_title_view);
      sKeys.put("layout/layout_other_profile_title_view_0", R.layout.layout_other_profile_title_view);
      sKeys.put("layout/layout_profile_info_content_head_view_0", R.layout.layout_profile_info_content_head_view);
      sKeys.put("layout/layout_profile_info_other_content_head_view_0", R.layout.layout_profile_info_other_content_head_view);
      sKeys.put("layout/mall_empty_view_0", R.layout.mall_empty_view);
      sKeys.put("layout/model_list_layout_0", R.layout.model_list_layout);
      sKeys.put("layout/view_feedback_log_0", R.layout.view_feedback_log);
      sKeys.put("layout/view_title_score_task_0", R.layout.view_title_score_task);
      // point_task_title_item is the last entry here as well. A layout whose entry is missing from
      // this map makes getLayoutId return 0 for its tag.
      sKeys.put("layout/point_task_title_item_0", R.layout.point_task_title_item);
    }
  }
}
