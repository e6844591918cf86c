/*
 * Turns a layout id plus an inflated root view into the matching data-binding object for the 133
 * layouts listed here, and maps tag strings back to layout ids. getDataBinder first turns the
 * layout id into a private number from 1 to 133 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * requires the root view's tag to equal "layout/<name>_0" and constructs the corresponding
 * BindingImpl, while getLayoutId reverses the tag step through InnerLayoutIdLookup. Ids and tags
 * outside these tables give null or 0 instead of an exception, and collectDependencies hands back
 * thirteen further mappers. All tables are static, filled once by static initializers and only
 * read afterwards, so a layout's import, constant, lookup entry, switch case and tag-map entry
 * have to change together.
 */
package com.garrivik.business_home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrivik.business_home.databinding.ActivityBrowsingHistoryBindingImpl;
import com.garrivik.business_home.databinding.ActivityCfgFileLayoutBindingImpl;
import com.garrivik.business_home.databinding.ActivityCollectionManageBindingImpl;
import com.garrivik.business_home.databinding.ActivityCommentBindingImpl;
import com.garrivik.business_home.databinding.ActivityFilamentCartBindingImpl;
import com.garrivik.business_home.databinding.ActivityImageSearchBindingImpl;
import com.garrivik.business_home.databinding.ActivityInstanceSkipBindingImpl;
import com.garrivik.business_home.databinding.ActivityModelDetailBindingImpl;
import com.garrivik.business_home.databinding.ActivityModelFilePrintBindingImpl;
import com.garrivik.business_home.databinding.ActivityModelReportBindingImpl;
import com.garrivik.business_home.databinding.ActivityModelSearchBindingImpl;
import com.garrivik.business_home.databinding.ActivityModelSearchResultBindingImpl;
import com.garrivik.business_home.databinding.ActivityModelSourceFileViewerBindingImpl;
import com.garrivik.business_home.databinding.ActivityModelViewerBindingImpl;
import com.garrivik.business_home.databinding.ActivityOneKeyPrintBindingImpl;
import com.garrivik.business_home.databinding.ActivityPrintManifestBindingImpl;
import com.garrivik.business_home.databinding.ActivityPrintManifestSearchBindingImpl;
import com.garrivik.business_home.databinding.ActivityPrintPlateLayoutBindingImpl;
import com.garrivik.business_home.databinding.ActivityQuestionnaireBindingImpl;
import com.garrivik.business_home.databinding.ActivityWeekPrintBindingImpl;
import com.garrivik.business_home.databinding.ActivityWeekPrintRuleBindingImpl;
import com.garrivik.business_home.databinding.CommentContentLayoutBindingImpl;
import com.garrivik.business_home.databinding.ContentViewLayoutBindingImpl;
import com.garrivik.business_home.databinding.EmptyCommentListBindingImpl;
import com.garrivik.business_home.databinding.ErrorViewLayoutBindingImpl;
import com.garrivik.business_home.databinding.FooterModelDetailCommentListLayoutBindingImpl;
import com.garrivik.business_home.databinding.FooterReplyMoreLayoutBindingImpl;
import com.garrivik.business_home.databinding.FragmentCfgLayoutBindingImpl;
import com.garrivik.business_home.databinding.FragmentHomeBindingImpl;
import com.garrivik.business_home.databinding.FragmentListBindingImpl;
import com.garrivik.business_home.databinding.FragmentQualityCfgLayoutBindingImpl;
import com.garrivik.business_home.databinding.FragmentQuestionnaireCommBindingImpl;
import com.garrivik.business_home.databinding.FragmentSourceFileLayoutBindingImpl;
import com.garrivik.business_home.databinding.FragmentSupCfgLayoutBindingImpl;
import com.garrivik.business_home.databinding.FragmentTopBindingImpl;
import com.garrivik.business_home.databinding.HomeEmptyViewBindingImpl;
import com.garrivik.business_home.databinding.ItemBannerModelDetailBindingImpl;
import com.garrivik.business_home.databinding.ItemCfgLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemChooseC5MaterialBindingImpl;
import com.garrivik.business_home.databinding.ItemChooseMatchedMaterialBindingImpl;
import com.garrivik.business_home.databinding.ItemClassifyBindingImpl;
import com.garrivik.business_home.databinding.ItemCommentDeviceLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemCommentDeviceSelectBindingImpl;
import com.garrivik.business_home.databinding.ItemCommentLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemCommentUploadPicLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemCreatorSearchLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemDescriptionModelDetailBindingImpl;
import com.garrivik.business_home.databinding.ItemDetailCommentListLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemDetailDeviceTypeLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemDetailFilamentLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemDetailRecommedFilamentLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemFilamentDetailTagLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemFilamentHeaderShopCarLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemFilamentShopCarLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemFilamentStationFilterLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemMaterial5mLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemMaterial5mModelFileLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemMaterialC5LayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemMaterialC5ModelFileLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemMeshLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemMixMaterial5xLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemMixMaterialC5LayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemModelCfgsLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemModelFilePlateLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemModelSearchDividerLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemModelSearchEmptyWordLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemModelSearchHistoryLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemModelSearchHotRankLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemModelSearchRelationLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemModelSearchTopLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemMyCollectionLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemPicLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemPlateLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemPopCollectionFilterLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemPopFilamentColorLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemPopFilamentDetailLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemPopFilamentDetailParamLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemPopModelSearchRelatedLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemPopSearchFilterLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemPopupDeviceLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemPrintCfgMatLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemPrintCfgNozzleLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemPrintCfgPicLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemPrintCfgSetLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemPrintDeviceStatusBindingImpl;
import com.garrivik.business_home.databinding.ItemPrintDeviceTypeBindingImpl;
import com.garrivik.business_home.databinding.ItemPrintManifestLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemPrintPlateLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemPrintScPositionBindingImpl;
import com.garrivik.business_home.databinding.ItemQualityCfgLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemQuestionnaireOptionBindingImpl;
import com.garrivik.business_home.databinding.ItemRecommendCollectionLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemRecommendWeekPrintLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemReplyLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemReportAddFileLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemReportAddFilePicLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemReportBottomPopupLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemReportCommonTitleLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemReportDescLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemReportEditTextLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemReportMultiBoxItemLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemReportMultiBoxLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemReportOptionBindingImpl;
import com.garrivik.business_home.databinding.ItemReportPicLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemReportSingleArrowLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemReportSingleChoiceItemLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemReportSingleChoiceLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemSourceFileDownloadBindingImpl;
import com.garrivik.business_home.databinding.ItemSourceFileGroupLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemSourceFileLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemSupCfgLayoutBindingImpl;
import com.garrivik.business_home.databinding.ItemTopTitleLayoutBindingImpl;
import com.garrivik.business_home.databinding.LoadingViewLayoutBindingImpl;
import com.garrivik.business_home.databinding.ModeReportContentLayoutBindingImpl;
import com.garrivik.business_home.databinding.ModelCfgsFilesLayoutBindingImpl;
import com.garrivik.business_home.databinding.ModelDetailContentLayoutBindingImpl;
import com.garrivik.business_home.databinding.ModelViewerContentLayoutBindingImpl;
import com.garrivik.business_home.databinding.ModelViewerTopControllLayoutBindingImpl;
import com.garrivik.business_home.databinding.PopupBrowsingDeleteBottomBindingImpl;
import com.garrivik.business_home.databinding.PopupModelFilamentColorBindingImpl;
import com.garrivik.business_home.databinding.PopupModelFilamentDetailBindingImpl;
import com.garrivik.business_home.databinding.PrintManifestContentViewLayoutBindingImpl;
import com.garrivik.business_home.databinding.PrintManifestEmptyViewBindingImpl;
import com.garrivik.business_home.databinding.SearchResultContentViewLayoutBindingImpl;
import com.garrivik.business_home.databinding.SearchResultEmptyViewBindingImpl;
import com.garrivik.business_home.databinding.SourceFileViewerContentLayoutBindingImpl;
import com.garrivik.business_home.databinding.ViewBrowsingTitleBindingImpl;
import com.garrivik.business_home.databinding.ViewFilterArrowBindingImpl;
import com.garrivik.business_home.databinding.ViewManifestTitleBindingImpl;
import com.garrivik.business_home.databinding.ViewModelDetailBannerLayoutBindingImpl;
import com.garrivik.business_home.databinding.ViewModelDetailTitleBindingImpl;
import com.garrivik.business_home.databinding.ViewModelSearchHistoryLayoutBindingImpl;
import com.garrivik.business_home.databinding.ViewModelSearchTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * There are no instance fields, so every instance answers identically and the methods can be
 * called in any order; all state lives in static tables. The tables serve different directions:
 * layout id to private number, private number to binding class, tag to layout id, and small int to
 * name. A layout left out of one of them affects only the method that reads that table, which is
 * why the entries must be kept in step.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any 0 as a layout it does not handle. A constant set to 0 would make its
   * layout look identical to an unknown id, and getDataBinder would return null for it without
   * checking the tag.
   */
  private static final int LAYOUT_ACTIVITYBROWSINGHISTORY = 1;

  /**
   * Each of these values is used as a case label in getDataBinder, so it must stay a static final
   * int initialised with a literal and differ from every other LAYOUT_ value. Two equal values
   * would not compile, because a switch may not repeat a case label.
   */
  private static final int LAYOUT_ACTIVITYCFGFILELAYOUT = 2;

  private static final int LAYOUT_ACTIVITYCOLLECTIONMANAGE = 3;

  private static final int LAYOUT_ACTIVITYCOMMENT = 4;

  private static final int LAYOUT_ACTIVITYFILAMENTCART = 5;

  private static final int LAYOUT_ACTIVITYIMAGESEARCH = 6;

  private static final int LAYOUT_ACTIVITYINSTANCESKIP = 7;

  /**
   * The values follow the sorted order of the layout names rather than any grouping by screen:
   * activity_model_detail is 8 because seven other activity_ names sort ahead of it. Each value is
   * written as a literal, so inserting a layout that sorts earlier leaves all existing numbers as
   * they are.
   */
  private static final int LAYOUT_ACTIVITYMODELDETAIL = 8;

  private static final int LAYOUT_ACTIVITYMODELFILEPRINT = 9;

  private static final int LAYOUT_ACTIVITYMODELREPORT = 10;

  private static final int LAYOUT_ACTIVITYMODELSEARCH = 11;

  private static final int LAYOUT_ACTIVITYMODELSEARCHRESULT = 12;

  private static final int LAYOUT_ACTIVITYMODELSOURCEFILEVIEWER = 13;

  private static final int LAYOUT_ACTIVITYMODELVIEWER = 14;

  private static final int LAYOUT_ACTIVITYONEKEYPRINT = 15;

  private static final int LAYOUT_ACTIVITYPRINTMANIFEST = 16;

  private static final int LAYOUT_ACTIVITYPRINTMANIFESTSEARCH = 17;

  private static final int LAYOUT_ACTIVITYPRINTPLATELAYOUT = 18;

  private static final int LAYOUT_ACTIVITYQUESTIONNAIRE = 19;

  private static final int LAYOUT_ACTIVITYWEEKPRINT = 20;

  /**
   * activity_week_print_rule sorts directly after activity_week_print because a name sorts after
   * its own prefix, so 20 and 21 are adjacent. 21 closes the run of activity_ layouts that starts
   * at 1.
   */
  private static final int LAYOUT_ACTIVITYWEEKPRINTRULE = 21;

  /**
   * Once the activity_ names end at 21, numbering continues through the remaining names in sorted
   * order. comment_content_layout takes 22 and content_view_layout takes 23, because "comm" sorts
   * before "cont".
   */
  private static final int LAYOUT_COMMENTCONTENTLAYOUT = 22;

  private static final int LAYOUT_CONTENTVIEWLAYOUT = 23;

  private static final int LAYOUT_EMPTYCOMMENTLIST = 24;

  private static final int LAYOUT_ERRORVIEWLAYOUT = 25;

  private static final int LAYOUT_FOOTERMODELDETAILCOMMENTLISTLAYOUT = 26;

  private static final int LAYOUT_FOOTERREPLYMORELAYOUT = 27;

  /**
   * The fragment_ names run from 28 to 35. fragment_quality_cfg_layout (31) comes before
   * fragment_questionnaire_comm (32) because "qua" sorts before "que", and the same rule orders
   * item_quality_cfg_layout (90) before item_questionnaire_option (91).
   */
  private static final int LAYOUT_FRAGMENTCFGLAYOUT = 28;

  /**
   * Full path for 29: getDataBinder(component, view, R.layout.fragment_home) gets 29 from
   * INTERNAL_LAYOUT_ID_LOOKUP, finds the view's tag equal to "layout/fragment_home_0", and returns
   * a new FragmentHomeBindingImpl. getLayoutId("layout/fragment_home_0") returns
   * R.layout.fragment_home, which leads back to the same 29.
   */
  private static final int LAYOUT_FRAGMENTHOME = 29;

  private static final int LAYOUT_FRAGMENTLIST = 30;

  private static final int LAYOUT_FRAGMENTQUALITYCFGLAYOUT = 31;

  private static final int LAYOUT_FRAGMENTQUESTIONNAIRECOMM = 32;

  private static final int LAYOUT_FRAGMENTSOURCEFILELAYOUT = 33;

  private static final int LAYOUT_FRAGMENTSUPCFGLAYOUT = 34;

  private static final int LAYOUT_FRAGMENTTOP = 35;

  private static final int LAYOUT_HOMEEMPTYVIEW = 36;

  /**
   * The item_ layouts occupy 37 through 112, the largest block. Each constant name is the layout
   * name upper-cased with every underscore removed, so item_banner_model_detail becomes
   * ITEMBANNERMODELDETAIL.
   */
  private static final int LAYOUT_ITEMBANNERMODELDETAIL = 37;

  private static final int LAYOUT_ITEMCFGLAYOUT = 38;

  private static final int LAYOUT_ITEMCHOOSEC5MATERIAL = 39;

  private static final int LAYOUT_ITEMCHOOSEMATCHEDMATERIAL = 40;

  private static final int LAYOUT_ITEMCLASSIFY = 41;

  private static final int LAYOUT_ITEMCOMMENTDEVICELAYOUT = 42;

  private static final int LAYOUT_ITEMCOMMENTDEVICESELECT = 43;

  private static final int LAYOUT_ITEMCOMMENTLAYOUT = 44;

  private static final int LAYOUT_ITEMCOMMENTUPLOADPICLAYOUT = 45;

  private static final int LAYOUT_ITEMCREATORSEARCHLAYOUT = 46;

  private static final int LAYOUT_ITEMDESCRIPTIONMODELDETAIL = 47;

  private static final int LAYOUT_ITEMDETAILCOMMENTLISTLAYOUT = 48;

  private static final int LAYOUT_ITEMDETAILDEVICETYPELAYOUT = 49;

  private static final int LAYOUT_ITEMDETAILFILAMENTLAYOUT = 50;

  private static final int LAYOUT_ITEMDETAILRECOMMEDFILAMENTLAYOUT = 51;

  private static final int LAYOUT_ITEMFILAMENTDETAILTAGLAYOUT = 52;

  private static final int LAYOUT_ITEMFILAMENTHEADERSHOPCARLAYOUT = 53;

  private static final int LAYOUT_ITEMFILAMENTSHOPCARLAYOUT = 54;

  private static final int LAYOUT_ITEMFILAMENTSTATIONFILTERLAYOUT = 55;

  /**
   * Digits in a layout name pass unchanged into the constant, as in item_material_5m_layout here
   * and item_material_c5_layout at 58. The digit 5 sorts before the letter c, which is why the 5m
   * pair (56, 57) comes ahead of the c5 pair (58, 59).
   */
  private static final int LAYOUT_ITEMMATERIAL5MLAYOUT = 56;

  private static final int LAYOUT_ITEMMATERIAL5MMODELFILELAYOUT = 57;

  private static final int LAYOUT_ITEMMATERIALC5LAYOUT = 58;

  private static final int LAYOUT_ITEMMATERIALC5MODELFILELAYOUT = 59;

  private static final int LAYOUT_ITEMMESHLAYOUT = 60;

  private static final int LAYOUT_ITEMMIXMATERIAL5XLAYOUT = 61;

  private static final int LAYOUT_ITEMMIXMATERIALC5LAYOUT = 62;

  private static final int LAYOUT_ITEMMODELCFGSLAYOUT = 63;

  private static final int LAYOUT_ITEMMODELFILEPLATELAYOUT = 64;

  private static final int LAYOUT_ITEMMODELSEARCHDIVIDERLAYOUT = 65;

  private static final int LAYOUT_ITEMMODELSEARCHEMPTYWORDLAYOUT = 66;

  private static final int LAYOUT_ITEMMODELSEARCHHISTORYLAYOUT = 67;

  /**
   * item_model_search_history_layout (67) comes before item_model_search_hot_rank_layout (68)
   * because "hi" sorts before "ho". The six item_model_search_ names fill 65 through 70 without a
   * gap.
   */
  private static final int LAYOUT_ITEMMODELSEARCHHOTRANKLAYOUT = 68;

  private static final int LAYOUT_ITEMMODELSEARCHRELATIONLAYOUT = 69;

  private static final int LAYOUT_ITEMMODELSEARCHTOPLAYOUT = 70;

  private static final int LAYOUT_ITEMMYCOLLECTIONLAYOUT = 71;

  private static final int LAYOUT_ITEMPICLAYOUT = 72;

  private static final int LAYOUT_ITEMPLATELAYOUT = 73;

  private static final int LAYOUT_ITEMPOPCOLLECTIONFILTERLAYOUT = 74;

  private static final int LAYOUT_ITEMPOPFILAMENTCOLORLAYOUT = 75;

  private static final int LAYOUT_ITEMPOPFILAMENTDETAILLAYOUT = 76;

  private static final int LAYOUT_ITEMPOPFILAMENTDETAILPARAMLAYOUT = 77;

  private static final int LAYOUT_ITEMPOPMODELSEARCHRELATEDLAYOUT = 78;

  /**
   * Removing underscores collapses the double underscore of item_pop_search_filter__layout, so
   * this constant looks like any other. The tag literal in getDataBinder and the key in
   * InnerLayoutIdLookup keep both underscores, and a tag must match them character for character.
   */
  private static final int LAYOUT_ITEMPOPSEARCHFILTERLAYOUT = 79;

  /**
   * item_pop_search_filter__layout (79) sorts before item_popup_device_layout (80) because, after
   * the shared "item_pop", an underscore sorts before the letter u.
   */
  private static final int LAYOUT_ITEMPOPUPDEVICELAYOUT = 80;

  private static final int LAYOUT_ITEMPRINTCFGMATLAYOUT = 81;

  private static final int LAYOUT_ITEMPRINTCFGNOZZLELAYOUT = 82;

  private static final int LAYOUT_ITEMPRINTCFGPICLAYOUT = 83;

  private static final int LAYOUT_ITEMPRINTCFGSETLAYOUT = 84;

  private static final int LAYOUT_ITEMPRINTDEVICESTATUS = 85;

  private static final int LAYOUT_ITEMPRINTDEVICETYPE = 86;

  private static final int LAYOUT_ITEMPRINTMANIFESTLAYOUT = 87;

  private static final int LAYOUT_ITEMPRINTPLATELAYOUT = 88;

  private static final int LAYOUT_ITEMPRINTSCPOSITION = 89;

  private static final int LAYOUT_ITEMQUALITYCFGLAYOUT = 90;

  private static final int LAYOUT_ITEMQUESTIONNAIREOPTION = 91;

  private static final int LAYOUT_ITEMRECOMMENDCOLLECTIONLAYOUT = 92;

  private static final int LAYOUT_ITEMRECOMMENDWEEKPRINTLAYOUT = 93;

  private static final int LAYOUT_ITEMREPLYLAYOUT = 94;

  private static final int LAYOUT_ITEMREPORTADDFILELAYOUT = 95;

  private static final int LAYOUT_ITEMREPORTADDFILEPICLAYOUT = 96;

  private static final int LAYOUT_ITEMREPORTBOTTOMPOPUPLAYOUT = 97;

  private static final int LAYOUT_ITEMREPORTCOMMONTITLELAYOUT = 98;

  private static final int LAYOUT_ITEMREPORTDESCLAYOUT = 99;

  private static final int LAYOUT_ITEMREPORTEDITTEXTLAYOUT = 100;

  /**
   * item_report_multi_box_item_layout gets 101 and item_report_multi_box_layout gets 102 because
   * "item" sorts before "layout". The single-choice pair at 106 and 107 is ordered the same way.
   */
  private static final int LAYOUT_ITEMREPORTMULTIBOXITEMLAYOUT = 101;

  private static final int LAYOUT_ITEMREPORTMULTIBOXLAYOUT = 102;

  private static final int LAYOUT_ITEMREPORTOPTION = 103;

  private static final int LAYOUT_ITEMREPORTPICLAYOUT = 104;

  private static final int LAYOUT_ITEMREPORTSINGLEARROWLAYOUT = 105;

  private static final int LAYOUT_ITEMREPORTSINGLECHOICEITEMLAYOUT = 106;

  private static final int LAYOUT_ITEMREPORTSINGLECHOICELAYOUT = 107;

  /**
   * The three item_source_file_ names are ordered by the word after that shared prefix: download
   * at 108, group_layout at 109 and layout at 110.
   */
  private static final int LAYOUT_ITEMSOURCEFILEDOWNLOAD = 108;

  private static final int LAYOUT_ITEMSOURCEFILEGROUPLAYOUT = 109;

  private static final int LAYOUT_ITEMSOURCEFILELAYOUT = 110;

  private static final int LAYOUT_ITEMSUPCFGLAYOUT = 111;

  /**
   * 112 closes the block of item_ layouts that began at 37, seventy-six layouts in all.
   */
  private static final int LAYOUT_ITEMTOPTITLELAYOUT = 112;

  /**
   * The values jump from 113 here to 115 in the following declaration. 114 is not skipped: it
   * belongs to LAYOUT_MODEREPORTCONTENTLAYOUT, declared further down.
   */
  private static final int LAYOUT_LOADINGVIEWLAYOUT = 113;

  private static final int LAYOUT_MODELCFGSFILESLAYOUT = 115;

  private static final int LAYOUT_MODELDETAILCONTENTLAYOUT = 116;

  private static final int LAYOUT_MODELVIEWERCONTENTLAYOUT = 117;

  private static final int LAYOUT_MODELVIEWERTOPCONTROLLLAYOUT = 118;

  /**
   * mode_report_content_layout sorts before model_cfgs_files_layout because, after "mode", an
   * underscore sorts before the letter l, so it holds 114. This declaration still comes after 118
   * because the fields are ordered by constant name, and in MODEREPORT the R sorts after the L of
   * MODELCFGS. The switch needs only distinct values, so this difference in order has no effect at
   * run time.
   */
  private static final int LAYOUT_MODEREPORTCONTENTLAYOUT = 114;

  /**
   * The popup_ names resume the sorted order at 119, directly after
   * model_viewer_top_controll_layout at 118.
   */
  private static final int LAYOUT_POPUPBROWSINGDELETEBOTTOM = 119;

  private static final int LAYOUT_POPUPMODELFILAMENTCOLOR = 120;

  private static final int LAYOUT_POPUPMODELFILAMENTDETAIL = 121;

  private static final int LAYOUT_PRINTMANIFESTCONTENTVIEWLAYOUT = 122;

  private static final int LAYOUT_PRINTMANIFESTEMPTYVIEW = 123;

  private static final int LAYOUT_SEARCHRESULTCONTENTVIEWLAYOUT = 124;

  private static final int LAYOUT_SEARCHRESULTEMPTYVIEW = 125;

  private static final int LAYOUT_SOURCEFILEVIEWERCONTENTLAYOUT = 126;

  /**
   * The seven view_ layouts take 127 through 133. view_model_detail_banner_layout (130) comes
   * before view_model_detail_title (131) because "b" sorts before "t".
   */
  private static final int LAYOUT_VIEWBROWSINGTITLE = 127;

  private static final int LAYOUT_VIEWFILTERARROW = 128;

  private static final int LAYOUT_VIEWMANIFESTTITLE = 129;

  private static final int LAYOUT_VIEWMODELDETAILBANNERLAYOUT = 130;

  private static final int LAYOUT_VIEWMODELDETAILTITLE = 131;

  private static final int LAYOUT_VIEWMODELSEARCHHISTORYLAYOUT = 132;

  /**
   * 133 is both the highest private number and the number of layouts, and it matches the initial
   * capacities given to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys. A new layout
   * needs a value above 0 that no other constant uses; those two conditions are all the code
   * checks.
   */
  private static final int LAYOUT_VIEWMODELSEARCHTITLE = 133;

  /**
   * Maps each R.layout value to its private number. SparseIntArray keeps its keys sorted and finds
   * them by binary search, so a lookup among 133 keys takes at most 8 comparisons (128 < 133 <=
   * 256). The initial capacity of 133 lets the static block insert every entry without the
   * internal arrays growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(133);

  static {
    // SparseIntArray places each key at its sorted position whatever the insertion order, so these
    // puts could be reordered without changing any lookup result. The direction here, R.layout
    // value to LAYOUT_ number, is the first step of getDataBinder; the switch then goes from
    // number to binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browsing_history, LAYOUT_ACTIVITYBROWSINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cfg_file_layout, LAYOUT_ACTIVITYCFGFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection_manage, LAYOUT_ACTIVITYCOLLECTIONMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment, LAYOUT_ACTIVITYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filament_cart, LAYOUT_ACTIVITYFILAMENTCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_search, LAYOUT_ACTIVITYIMAGESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_instance_skip, LAYOUT_ACTIVITYINSTANCESKIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_model_detail, LAYOUT_ACTIVITYMODELDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_model_file_print, LAYOUT_ACTIVITYMODELFILEPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_model_report, LAYOUT_ACTIVITYMODELREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_model_search, LAYOUT_ACTIVITYMODELSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_model_search_result, LAYOUT_ACTIVITYMODELSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_model_source_file_viewer, LAYOUT_ACTIVITYMODELSOURCEFILEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_model_viewer, LAYOUT_ACTIVITYMODELVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_key_print, LAYOUT_ACTIVITYONEKEYPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_manifest, LAYOUT_ACTIVITYPRINTMANIFEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_manifest_search, LAYOUT_ACTIVITYPRINTMANIFESTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_plate_layout, LAYOUT_ACTIVITYPRINTPLATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_questionnaire, LAYOUT_ACTIVITYQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_week_print, LAYOUT_ACTIVITYWEEKPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_week_print_rule, LAYOUT_ACTIVITYWEEKPRINTRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_content_layout, LAYOUT_COMMENTCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_view_layout, LAYOUT_CONTENTVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_comment_list, LAYOUT_EMPTYCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_view_layout, LAYOUT_ERRORVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_model_detail_comment_list_layout, LAYOUT_FOOTERMODELDETAILCOMMENTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_reply_more_layout, LAYOUT_FOOTERREPLYMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cfg_layout, LAYOUT_FRAGMENTCFGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quality_cfg_layout, LAYOUT_FRAGMENTQUALITYCFGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_questionnaire_comm, LAYOUT_FRAGMENTQUESTIONNAIRECOMM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_source_file_layout, LAYOUT_FRAGMENTSOURCEFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sup_cfg_layout, LAYOUT_FRAGMENTSUPCFGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_top, LAYOUT_FRAGMENTTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_empty_view, LAYOUT_HOMEEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_model_detail, LAYOUT_ITEMBANNERMODELDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cfg_layout, LAYOUT_ITEMCFGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_c5_material, LAYOUT_ITEMCHOOSEC5MATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_matched_material, LAYOUT_ITEMCHOOSEMATCHEDMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_classify, LAYOUT_ITEMCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_device_layout, LAYOUT_ITEMCOMMENTDEVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_device_select, LAYOUT_ITEMCOMMENTDEVICESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_layout, LAYOUT_ITEMCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_upload_pic_layout, LAYOUT_ITEMCOMMENTUPLOADPICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_creator_search_layout, LAYOUT_ITEMCREATORSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_description_model_detail, LAYOUT_ITEMDESCRIPTIONMODELDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_comment_list_layout, LAYOUT_ITEMDETAILCOMMENTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_device_type_layout, LAYOUT_ITEMDETAILDEVICETYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_filament_layout, LAYOUT_ITEMDETAILFILAMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_recommed_filament_layout, LAYOUT_ITEMDETAILRECOMMEDFILAMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filament_detail_tag_layout, LAYOUT_ITEMFILAMENTDETAILTAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filament_header_shop_car_layout, LAYOUT_ITEMFILAMENTHEADERSHOPCARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filament_shop_car_layout, LAYOUT_ITEMFILAMENTSHOPCARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filament_station_filter_layout, LAYOUT_ITEMFILAMENTSTATIONFILTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_material_5m_layout, LAYOUT_ITEMMATERIAL5MLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_material_5m_model_file_layout, LAYOUT_ITEMMATERIAL5MMODELFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_material_c5_layout, LAYOUT_ITEMMATERIALC5LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_material_c5_model_file_layout, LAYOUT_ITEMMATERIALC5MODELFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mesh_layout, LAYOUT_ITEMMESHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mix_material_5x_layout, LAYOUT_ITEMMIXMATERIAL5XLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mix_material_c5_layout, LAYOUT_ITEMMIXMATERIALC5LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model_cfgs_layout, LAYOUT_ITEMMODELCFGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model_file_plate_layout, LAYOUT_ITEMMODELFILEPLATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model_search_divider_layout, LAYOUT_ITEMMODELSEARCHDIVIDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model_search_empty_word_layout, LAYOUT_ITEMMODELSEARCHEMPTYWORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model_search_history_layout, LAYOUT_ITEMMODELSEARCHHISTORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model_search_hot_rank_layout, LAYOUT_ITEMMODELSEARCHHOTRANKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model_search_relation_layout, LAYOUT_ITEMMODELSEARCHRELATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model_search_top_layout, LAYOUT_ITEMMODELSEARCHTOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_collection_layout, LAYOUT_ITEMMYCOLLECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic_layout, LAYOUT_ITEMPICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plate_layout, LAYOUT_ITEMPLATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pop_collection_filter_layout, LAYOUT_ITEMPOPCOLLECTIONFILTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pop_filament_color_layout, LAYOUT_ITEMPOPFILAMENTCOLORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pop_filament_detail_layout, LAYOUT_ITEMPOPFILAMENTDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pop_filament_detail_param_layout, LAYOUT_ITEMPOPFILAMENTDETAILPARAMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pop_model_search_related_layout, LAYOUT_ITEMPOPMODELSEARCHRELATEDLAYOUT);
    // The key is R.layout.item_pop_search_filter__layout, double underscore included, mapped to
    // 79. Only the constant name drops the second underscore.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pop_search_filter__layout, LAYOUT_ITEMPOPSEARCHFILTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup_device_layout, LAYOUT_ITEMPOPUPDEVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_cfg_mat_layout, LAYOUT_ITEMPRINTCFGMATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_cfg_nozzle_layout, LAYOUT_ITEMPRINTCFGNOZZLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_cfg_pic_layout, LAYOUT_ITEMPRINTCFGPICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_cfg_set_layout, LAYOUT_ITEMPRINTCFGSETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_device_status, LAYOUT_ITEMPRINTDEVICESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_device_type, LAYOUT_ITEMPRINTDEVICETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_manifest_layout, LAYOUT_ITEMPRINTMANIFESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_plate_layout, LAYOUT_ITEMPRINTPLATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_print_sc_position, LAYOUT_ITEMPRINTSCPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quality_cfg_layout, LAYOUT_ITEMQUALITYCFGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_questionnaire_option, LAYOUT_ITEMQUESTIONNAIREOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_collection_layout, LAYOUT_ITEMRECOMMENDCOLLECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_week_print_layout, LAYOUT_ITEMRECOMMENDWEEKPRINTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reply_layout, LAYOUT_ITEMREPLYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_add_file_layout, LAYOUT_ITEMREPORTADDFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_add_file_pic_layout, LAYOUT_ITEMREPORTADDFILEPICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_bottom_popup_layout, LAYOUT_ITEMREPORTBOTTOMPOPUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_common_title_layout, LAYOUT_ITEMREPORTCOMMONTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_desc_layout, LAYOUT_ITEMREPORTDESCLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_edit_text_layout, LAYOUT_ITEMREPORTEDITTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_multi_box_item_layout, LAYOUT_ITEMREPORTMULTIBOXITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_multi_box_layout, LAYOUT_ITEMREPORTMULTIBOXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_option, LAYOUT_ITEMREPORTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_pic_layout, LAYOUT_ITEMREPORTPICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_single_arrow_layout, LAYOUT_ITEMREPORTSINGLEARROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_single_choice_item_layout, LAYOUT_ITEMREPORTSINGLECHOICEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_single_choice_layout, LAYOUT_ITEMREPORTSINGLECHOICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_source_file_download, LAYOUT_ITEMSOURCEFILEDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_source_file_group_layout, LAYOUT_ITEMSOURCEFILEGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_source_file_layout, LAYOUT_ITEMSOURCEFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sup_cfg_layout, LAYOUT_ITEMSUPCFGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_title_layout, LAYOUT_ITEMTOPTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_view_layout, LAYOUT_LOADINGVIEWLAYOUT);
    // This put sits between loading_view_layout and model_cfgs_files_layout, the same place 114
    // holds in the numbering. Its constant is declared in a different position among the fields,
    // which has no effect on this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mode_report_content_layout, LAYOUT_MODEREPORTCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.model_cfgs_files_layout, LAYOUT_MODELCFGSFILESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.model_detail_content_layout, LAYOUT_MODELDETAILCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.model_viewer_content_layout, LAYOUT_MODELVIEWERCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.model_viewer_top_controll_layout, LAYOUT_MODELVIEWERTOPCONTROLLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_browsing_delete_bottom, LAYOUT_POPUPBROWSINGDELETEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_model_filament_color, LAYOUT_POPUPMODELFILAMENTCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_model_filament_detail, LAYOUT_POPUPMODELFILAMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_manifest_content_view_layout, LAYOUT_PRINTMANIFESTCONTENTVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_manifest_empty_view, LAYOUT_PRINTMANIFESTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_content_view_layout, LAYOUT_SEARCHRESULTCONTENTVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_empty_view, LAYOUT_SEARCHRESULTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.source_file_viewer_content_layout, LAYOUT_SOURCEFILEVIEWERCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_browsing_title, LAYOUT_VIEWBROWSINGTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_filter_arrow, LAYOUT_VIEWFILTERARROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_manifest_title, LAYOUT_VIEWMANIFESTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_model_detail_banner_layout, LAYOUT_VIEWMODELDETAILBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_model_detail_title, LAYOUT_VIEWMODELDETAILTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_model_search_history_layout, LAYOUT_VIEWMODELSEARCHHISTORYLAYOUT);
    // After this 133rd put the array holds exactly its initial capacity. A static initializer runs
    // once, when the class is initialized, so the table is complete before any getDataBinder call
    // can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_model_search_title, LAYOUT_VIEWMODELSEARCHTITLE);
  }

  /**
   * Builds the binding for one inflated root view, in a fixed order: translate layoutId, read the
   * tag, then compare the tag with the single literal expected for that layout. A layout outside
   * the table never has its view inspected and gets null. A known layout with an absent or wrong
   * tag throws rather than constructing a binding class for a tag it does not accept.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId not put into INTERNAL_LAYOUT_ID_LOOKUP comes back as 0 here rather than causing
    // an exception. This covers every id missing from the static block above.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A known id can only yield 1 to 133, so a positive value is the sole sign of a hit. A miss
    // skips everything below, reaches return null and never calls view.getTag, so a null view
    // fails with a NullPointerException only when the layout is known.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case matches. It is kept as an Object and
      // compared with equals against String literals, so a tag of any other type never matches and
      // leads to the IllegalArgumentException of its case.
      final Object tag = view.getTag();
      // For a known layout a missing tag throws a RuntimeException here, ahead of the per-layout
      // IllegalArgumentException below. The two exception types tell a null tag apart from a tag
      // with the wrong text.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag ending in _0 and then either returns a new binding or
      // throws, so no case falls through into the next. A private number put into
      // INTERNAL_LAYOUT_ID_LOOKUP with no case here would match nothing and end at return null.
      switch(localizedLayoutId) {
        // Case 1: with the tag "layout/activity_browsing_history_0" this returns an
        // ActivityBrowsingHistoryBindingImpl. With "layout/activity_browsing_history_1", or with
        // another layout's tag such as "layout/activity_comment_0", it throws, because the
        // comparison is exact string equality with no prefix or pattern matching.
        case  LAYOUT_ACTIVITYBROWSINGHISTORY: {
          // The literal stands on the left of equals, so the call is made on a known String and
          // the check only compares, whatever type tag has. Null tags were already rejected above.
          if ("layout/activity_browsing_history_0".equals(tag)) {
            return new ActivityBrowsingHistoryBindingImpl(component, view);
          }
          // The message appends the received tag by string concatenation, which uses its toString.
          // For "layout/activity_browsing_history_1" it reads "The tag for
          // activity_browsing_history is invalid. Received: layout/activity_browsing_history_1".
          throw new IllegalArgumentException("The tag for activity_browsing_history is invalid. Received: " + tag);
        }
        // Case 2: the expected literal, the matching key in InnerLayoutIdLookup and the name in
        // the exception text are three copies of one string and have to be edited together.
        // Otherwise getLayoutId could report a layout id whose view this case then rejects.
        case  LAYOUT_ACTIVITYCFGFILELAYOUT: {
          if ("layout/activity_cfg_file_layout_0".equals(tag)) {
            return new ActivityCfgFileLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cfg_file_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTIONMANAGE: {
          if ("layout/activity_collection_manage_0".equals(tag)) {
            return new ActivityCollectionManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection_manage is invalid. Received: " + tag);
        }
        // Case 4 accepts only "layout/activity_comment_0". The tag of comment_content_layout (case
        // 22) shares words with it but not the whole text, and equals has no partial match, so
        // that view passed with this layout id throws.
        case  LAYOUT_ACTIVITYCOMMENT: {
          if ("layout/activity_comment_0".equals(tag)) {
            return new ActivityCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILAMENTCART: {
          if ("layout/activity_filament_cart_0".equals(tag)) {
            return new ActivityFilamentCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filament_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGESEARCH: {
          if ("layout/activity_image_search_0".equals(tag)) {
            return new ActivityImageSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTANCESKIP: {
          if ("layout/activity_instance_skip_0".equals(tag)) {
            return new ActivityInstanceSkipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_instance_skip is invalid. Received: " + tag);
        }
        // This method neither reads nor checks component. In this case and every other, it reaches
        // the binding constructor exactly as the caller passed it.
        case  LAYOUT_ACTIVITYMODELDETAIL: {
          if ("layout/activity_model_detail_0".equals(tag)) {
            return new ActivityModelDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_model_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODELFILEPRINT: {
          if ("layout/activity_model_file_print_0".equals(tag)) {
            return new ActivityModelFilePrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_model_file_print is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODELREPORT: {
          if ("layout/activity_model_report_0".equals(tag)) {
            return new ActivityModelReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_model_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODELSEARCH: {
          if ("layout/activity_model_search_0".equals(tag)) {
            return new ActivityModelSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_model_search is invalid. Received: " + tag);
        }
        // activity_model_search is a prefix of activity_model_search_result, but their tags
        // "layout/activity_model_search_0" and "layout/activity_model_search_result_0" differ as
        // whole strings. Case 11 and case 12 therefore never accept each other's view.
        case  LAYOUT_ACTIVITYMODELSEARCHRESULT: {
          if ("layout/activity_model_search_result_0".equals(tag)) {
            return new ActivityModelSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_model_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODELSOURCEFILEVIEWER: {
          if ("layout/activity_model_source_file_viewer_0".equals(tag)) {
            return new ActivityModelSourceFileViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_model_source_file_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODELVIEWER: {
          if ("layout/activity_model_viewer_0".equals(tag)) {
            return new ActivityModelViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_model_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONEKEYPRINT: {
          if ("layout/activity_one_key_print_0".equals(tag)) {
            return new ActivityOneKeyPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_key_print is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRINTMANIFEST: {
          if ("layout/activity_print_manifest_0".equals(tag)) {
            return new ActivityPrintManifestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_print_manifest is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRINTMANIFESTSEARCH: {
          if ("layout/activity_print_manifest_search_0".equals(tag)) {
            return new ActivityPrintManifestSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_print_manifest_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRINTPLATELAYOUT: {
          if ("layout/activity_print_plate_layout_0".equals(tag)) {
            return new ActivityPrintPlateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_print_plate_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONNAIRE: {
          if ("layout/activity_questionnaire_0".equals(tag)) {
            return new ActivityQuestionnaireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_questionnaire is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEEKPRINT: {
          if ("layout/activity_week_print_0".equals(tag)) {
            return new ActivityWeekPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_week_print is invalid. Received: " + tag);
        }
        // Case 21 is the last activity_ case. The cases are listed in the order of the private
        // numbers, but a switch on an int matches by value, so their order has no bearing on which
        // case runs.
        case  LAYOUT_ACTIVITYWEEKPRINTRULE: {
          if ("layout/activity_week_print_rule_0".equals(tag)) {
            return new ActivityWeekPrintRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_week_print_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTCONTENTLAYOUT: {
          if ("layout/comment_content_layout_0".equals(tag)) {
            return new CommentContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTVIEWLAYOUT: {
          if ("layout/content_view_layout_0".equals(tag)) {
            return new ContentViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYCOMMENTLIST: {
          if ("layout/empty_comment_list_0".equals(tag)) {
            return new EmptyCommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_comment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORVIEWLAYOUT: {
          if ("layout/error_view_layout_0".equals(tag)) {
            return new ErrorViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTERMODELDETAILCOMMENTLISTLAYOUT: {
          if ("layout/footer_model_detail_comment_list_layout_0".equals(tag)) {
            return new FooterModelDetailCommentListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_model_detail_comment_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FOOTERREPLYMORELAYOUT: {
          if ("layout/footer_reply_more_layout_0".equals(tag)) {
            return new FooterReplyMoreLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_reply_more_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCFGLAYOUT: {
          if ("layout/fragment_cfg_layout_0".equals(tag)) {
            return new FragmentCfgLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cfg_layout is invalid. Received: " + tag);
        }
        // Each call constructs a new FragmentHomeBindingImpl, and nothing here caches bindings.
        // Two calls with the same view and id produce two distinct binding objects.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIST: {
          if ("layout/fragment_list_0".equals(tag)) {
            return new FragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUALITYCFGLAYOUT: {
          if ("layout/fragment_quality_cfg_layout_0".equals(tag)) {
            return new FragmentQualityCfgLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quality_cfg_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUESTIONNAIRECOMM: {
          if ("layout/fragment_questionnaire_comm_0".equals(tag)) {
            return new FragmentQuestionnaireCommBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_questionnaire_comm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOURCEFILELAYOUT: {
          if ("layout/fragment_source_file_layout_0".equals(tag)) {
            return new FragmentSourceFileLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_source_file_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPCFGLAYOUT: {
          if ("layout/fragment_sup_cfg_layout_0".equals(tag)) {
            return new FragmentSupCfgLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sup_cfg_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOP: {
          if ("layout/fragment_top_0".equals(tag)) {
            return new FragmentTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_top is invalid. Received: " + tag);
        }
        // home_empty_view does not end in "_layout", yet its tag is still built as "layout/" +
        // name + "_0". The "layout/" prefix is the same in every case, whatever the layout name
        // ends with.
        case  LAYOUT_HOMEEMPTYVIEW: {
          if ("layout/home_empty_view_0".equals(tag)) {
            return new HomeEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNERMODELDETAIL: {
          if ("layout/item_banner_model_detail_0".equals(tag)) {
            return new ItemBannerModelDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner_model_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCFGLAYOUT: {
          if ("layout/item_cfg_layout_0".equals(tag)) {
            return new ItemCfgLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cfg_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSEC5MATERIAL: {
          if ("layout/item_choose_c5_material_0".equals(tag)) {
            return new ItemChooseC5MaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_c5_material is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSEMATCHEDMATERIAL: {
          if ("layout/item_choose_matched_material_0".equals(tag)) {
            return new ItemChooseMatchedMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_matched_material is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSIFY: {
          if ("layout/item_classify_0".equals(tag)) {
            return new ItemClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTDEVICELAYOUT: {
          if ("layout/item_comment_device_layout_0".equals(tag)) {
            return new ItemCommentDeviceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_device_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTDEVICESELECT: {
          if ("layout/item_comment_device_select_0".equals(tag)) {
            return new ItemCommentDeviceSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_device_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTLAYOUT: {
          if ("layout/item_comment_layout_0".equals(tag)) {
            return new ItemCommentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTUPLOADPICLAYOUT: {
          if ("layout/item_comment_upload_pic_layout_0".equals(tag)) {
            return new ItemCommentUploadPicLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_upload_pic_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREATORSEARCHLAYOUT: {
          if ("layout/item_creator_search_layout_0".equals(tag)) {
            return new ItemCreatorSearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_creator_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDESCRIPTIONMODELDETAIL: {
          if ("layout/item_description_model_detail_0".equals(tag)) {
            return new ItemDescriptionModelDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_description_model_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILCOMMENTLISTLAYOUT: {
          if ("layout/item_detail_comment_list_layout_0".equals(tag)) {
            return new ItemDetailCommentListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_comment_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILDEVICETYPELAYOUT: {
          if ("layout/item_detail_device_type_layout_0".equals(tag)) {
            return new ItemDetailDeviceTypeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_device_type_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILFILAMENTLAYOUT: {
          if ("layout/item_detail_filament_layout_0".equals(tag)) {
            return new ItemDetailFilamentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_filament_layout is invalid. Received: " + tag);
        }
        // The literal uses the spelling "recommed", as in the layout name,
        // R.layout.item_detail_recommed_filament_layout and the key in InnerLayoutIdLookup. A tag
        // spelled any other way falls through to the exception.
        case  LAYOUT_ITEMDETAILRECOMMEDFILAMENTLAYOUT: {
          if ("layout/item_detail_recommed_filament_layout_0".equals(tag)) {
            return new ItemDetailRecommedFilamentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_recommed_filament_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILAMENTDETAILTAGLAYOUT: {
          if ("layout/item_filament_detail_tag_layout_0".equals(tag)) {
            return new ItemFilamentDetailTagLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filament_detail_tag_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILAMENTHEADERSHOPCARLAYOUT: {
          if ("layout/item_filament_header_shop_car_layout_0".equals(tag)) {
            return new ItemFilamentHeaderShopCarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filament_header_shop_car_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILAMENTSHOPCARLAYOUT: {
          if ("layout/item_filament_shop_car_layout_0".equals(tag)) {
            return new ItemFilamentShopCarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filament_shop_car_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILAMENTSTATIONFILTERLAYOUT: {
          if ("layout/item_filament_station_filter_layout_0".equals(tag)) {
            return new ItemFilamentStationFilterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filament_station_filter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATERIAL5MLAYOUT: {
          if ("layout/item_material_5m_layout_0".equals(tag)) {
            return new ItemMaterial5mLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_material_5m_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATERIAL5MMODELFILELAYOUT: {
          if ("layout/item_material_5m_model_file_layout_0".equals(tag)) {
            return new ItemMaterial5mModelFileLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_material_5m_model_file_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATERIALC5LAYOUT: {
          if ("layout/item_material_c5_layout_0".equals(tag)) {
            return new ItemMaterialC5LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_material_c5_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMATERIALC5MODELFILELAYOUT: {
          if ("layout/item_material_c5_model_file_layout_0".equals(tag)) {
            return new ItemMaterialC5ModelFileLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_material_c5_model_file_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESHLAYOUT: {
          if ("layout/item_mesh_layout_0".equals(tag)) {
            return new ItemMeshLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mesh_layout is invalid. Received: " + tag);
        }
        // item_mix_material_5x_layout and item_mix_material_c5_layout (case 62) differ only in the
        // 5x and c5 parts. Each tag is compared whole, so a view tagged for one throws here when
        // passed with the other's id.
        case  LAYOUT_ITEMMIXMATERIAL5XLAYOUT: {
          if ("layout/item_mix_material_5x_layout_0".equals(tag)) {
            return new ItemMixMaterial5xLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mix_material_5x_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMIXMATERIALC5LAYOUT: {
          if ("layout/item_mix_material_c5_layout_0".equals(tag)) {
            return new ItemMixMaterialC5LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mix_material_c5_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODELCFGSLAYOUT: {
          if ("layout/item_model_cfgs_layout_0".equals(tag)) {
            return new ItemModelCfgsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_model_cfgs_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODELFILEPLATELAYOUT: {
          if ("layout/item_model_file_plate_layout_0".equals(tag)) {
            return new ItemModelFilePlateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_model_file_plate_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODELSEARCHDIVIDERLAYOUT: {
          if ("layout/item_model_search_divider_layout_0".equals(tag)) {
            return new ItemModelSearchDividerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_model_search_divider_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODELSEARCHEMPTYWORDLAYOUT: {
          if ("layout/item_model_search_empty_word_layout_0".equals(tag)) {
            return new ItemModelSearchEmptyWordLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_model_search_empty_word_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODELSEARCHHISTORYLAYOUT: {
          if ("layout/item_model_search_history_layout_0".equals(tag)) {
            return new ItemModelSearchHistoryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_model_search_history_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODELSEARCHHOTRANKLAYOUT: {
          if ("layout/item_model_search_hot_rank_layout_0".equals(tag)) {
            return new ItemModelSearchHotRankLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_model_search_hot_rank_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODELSEARCHRELATIONLAYOUT: {
          if ("layout/item_model_search_relation_layout_0".equals(tag)) {
            return new ItemModelSearchRelationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_model_search_relation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODELSEARCHTOPLAYOUT: {
          if ("layout/item_model_search_top_layout_0".equals(tag)) {
            return new ItemModelSearchTopLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_model_search_top_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCOLLECTIONLAYOUT: {
          if ("layout/item_my_collection_layout_0".equals(tag)) {
            return new ItemMyCollectionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_collection_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICLAYOUT: {
          if ("layout/item_pic_layout_0".equals(tag)) {
            return new ItemPicLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLATELAYOUT: {
          if ("layout/item_plate_layout_0".equals(tag)) {
            return new ItemPlateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plate_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPCOLLECTIONFILTERLAYOUT: {
          if ("layout/item_pop_collection_filter_layout_0".equals(tag)) {
            return new ItemPopCollectionFilterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pop_collection_filter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPFILAMENTCOLORLAYOUT: {
          if ("layout/item_pop_filament_color_layout_0".equals(tag)) {
            return new ItemPopFilamentColorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pop_filament_color_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPFILAMENTDETAILLAYOUT: {
          if ("layout/item_pop_filament_detail_layout_0".equals(tag)) {
            return new ItemPopFilamentDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pop_filament_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPFILAMENTDETAILPARAMLAYOUT: {
          if ("layout/item_pop_filament_detail_param_layout_0".equals(tag)) {
            return new ItemPopFilamentDetailParamLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pop_filament_detail_param_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPMODELSEARCHRELATEDLAYOUT: {
          if ("layout/item_pop_model_search_related_layout_0".equals(tag)) {
            return new ItemPopModelSearchRelatedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pop_model_search_related_layout is invalid. Received: " + tag);
        }
        // Case 79 expects "layout/item_pop_search_filter__layout_0" with two underscores before
        // layout. The single-underscore string "layout/item_pop_search_filter_layout_0" does not
        // match, and the exception text repeats the doubled form.
        case  LAYOUT_ITEMPOPSEARCHFILTERLAYOUT: {
          if ("layout/item_pop_search_filter__layout_0".equals(tag)) {
            return new ItemPopSearchFilterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pop_search_filter__layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUPDEVICELAYOUT: {
          if ("layout/item_popup_device_layout_0".equals(tag)) {
            return new ItemPopupDeviceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_device_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRINTCFGMATLAYOUT: {
          if ("layout/item_print_cfg_mat_layout_0".equals(tag)) {
            return new ItemPrintCfgMatLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_print_cfg_mat_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRINTCFGNOZZLELAYOUT: {
          if ("layout/item_print_cfg_nozzle_layout_0".equals(tag)) {
            return new ItemPrintCfgNozzleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_print_cfg_nozzle_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRINTCFGPICLAYOUT: {
          if ("layout/item_print_cfg_pic_layout_0".equals(tag)) {
            return new ItemPrintCfgPicLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_print_cfg_pic_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRINTCFGSETLAYOUT: {
          if ("layout/item_print_cfg_set_layout_0".equals(tag)) {
            return new ItemPrintCfgSetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_print_cfg_set_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRINTDEVICESTATUS: {
          if ("layout/item_print_device_status_0".equals(tag)) {
            return new ItemPrintDeviceStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_print_device_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRINTDEVICETYPE: {
          if ("layout/item_print_device_type_0".equals(tag)) {
            return new ItemPrintDeviceTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_print_device_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRINTMANIFESTLAYOUT: {
          if ("layout/item_print_manifest_layout_0".equals(tag)) {
            return new ItemPrintManifestLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_print_manifest_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRINTPLATELAYOUT: {
          if ("layout/item_print_plate_layout_0".equals(tag)) {
            return new ItemPrintPlateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_print_plate_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRINTSCPOSITION: {
          if ("layout/item_print_sc_position_0".equals(tag)) {
            return new ItemPrintScPositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_print_sc_position is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUALITYCFGLAYOUT: {
          if ("layout/item_quality_cfg_layout_0".equals(tag)) {
            return new ItemQualityCfgLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quality_cfg_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONNAIREOPTION: {
          if ("layout/item_questionnaire_option_0".equals(tag)) {
            return new ItemQuestionnaireOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_questionnaire_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDCOLLECTIONLAYOUT: {
          if ("layout/item_recommend_collection_layout_0".equals(tag)) {
            return new ItemRecommendCollectionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_collection_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDWEEKPRINTLAYOUT: {
          if ("layout/item_recommend_week_print_layout_0".equals(tag)) {
            return new ItemRecommendWeekPrintLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_week_print_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPLYLAYOUT: {
          if ("layout/item_reply_layout_0".equals(tag)) {
            return new ItemReplyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reply_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORTADDFILELAYOUT: {
          if ("layout/item_report_add_file_layout_0".equals(tag)) {
            return new ItemReportAddFileLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report_add_file_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORTADDFILEPICLAYOUT: {
          if ("layout/item_report_add_file_pic_layout_0".equals(tag)) {
            return new ItemReportAddFilePicLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report_add_file_pic_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORTBOTTOMPOPUPLAYOUT: {
          if ("layout/item_report_bottom_popup_layout_0".equals(tag)) {
            return new ItemReportBottomPopupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report_bottom_popup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORTCOMMONTITLELAYOUT: {
          if ("layout/item_report_common_title_layout_0".equals(tag)) {
            return new ItemReportCommonTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report_common_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORTDESCLAYOUT: {
          if ("layout/item_report_desc_layout_0".equals(tag)) {
            return new ItemReportDescLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report_desc_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORTEDITTEXTLAYOUT: {
          if ("layout/item_report_edit_text_layout_0".equals(tag)) {
            return new ItemReportEditTextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report_edit_text_layout is invalid. Received: " + tag);
        }
        // Cases 101 and 102 handle item_report_multi_box_item_layout and
        // item_report_multi_box_layout. Their tags differ by the word item, so a view of one
        // cannot be bound with the other's layout id.
        case  LAYOUT_ITEMREPORTMULTIBOXITEMLAYOUT: {
          if ("layout/item_report_multi_box_item_layout_0".equals(tag)) {
            return new ItemReportMultiBoxItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report_multi_box_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORTMULTIBOXLAYOUT: {
          if ("layout/item_report_multi_box_layout_0".equals(tag)) {
            return new ItemReportMultiBoxLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report_multi_box_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORTOPTION: {
          if ("layout/item_report_option_0".equals(tag)) {
            return new ItemReportOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORTPICLAYOUT: {
          if ("layout/item_report_pic_layout_0".equals(tag)) {
            return new ItemReportPicLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report_pic_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORTSINGLEARROWLAYOUT: {
          if ("layout/item_report_single_arrow_layout_0".equals(tag)) {
            return new ItemReportSingleArrowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report_single_arrow_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORTSINGLECHOICEITEMLAYOUT: {
          if ("layout/item_report_single_choice_item_layout_0".equals(tag)) {
            return new ItemReportSingleChoiceItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report_single_choice_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPORTSINGLECHOICELAYOUT: {
          if ("layout/item_report_single_choice_layout_0".equals(tag)) {
            return new ItemReportSingleChoiceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report_single_choice_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOURCEFILEDOWNLOAD: {
          if ("layout/item_source_file_download_0".equals(tag)) {
            return new ItemSourceFileDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_source_file_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOURCEFILEGROUPLAYOUT: {
          if ("layout/item_source_file_group_layout_0".equals(tag)) {
            return new ItemSourceFileGroupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_source_file_group_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOURCEFILELAYOUT: {
          if ("layout/item_source_file_layout_0".equals(tag)) {
            return new ItemSourceFileLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_source_file_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUPCFGLAYOUT: {
          if ("layout/item_sup_cfg_layout_0".equals(tag)) {
            return new ItemSupCfgLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sup_cfg_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPTITLELAYOUT: {
          if ("layout/item_top_title_layout_0".equals(tag)) {
            return new ItemTopTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_top_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGVIEWLAYOUT: {
          if ("layout/loading_view_layout_0".equals(tag)) {
            return new LoadingViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_view_layout is invalid. Received: " + tag);
        }
        // Case 114 sits between 113 and 115 here, following the numbers even though its field is
        // declared after LAYOUT_MODELVIEWERTOPCONTROLLLAYOUT (118). Only the value matters to the
        // switch.
        case  LAYOUT_MODEREPORTCONTENTLAYOUT: {
          if ("layout/mode_report_content_layout_0".equals(tag)) {
            return new ModeReportContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mode_report_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODELCFGSFILESLAYOUT: {
          if ("layout/model_cfgs_files_layout_0".equals(tag)) {
            return new ModelCfgsFilesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for model_cfgs_files_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODELDETAILCONTENTLAYOUT: {
          if ("layout/model_detail_content_layout_0".equals(tag)) {
            return new ModelDetailContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for model_detail_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MODELVIEWERCONTENTLAYOUT: {
          if ("layout/model_viewer_content_layout_0".equals(tag)) {
            return new ModelViewerContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for model_viewer_content_layout is invalid. Received: " + tag);
        }
        // The tag literal, the exception text, the R.layout member and the InnerLayoutIdLookup key
        // all use the spelling "controll". A view tagged with "control" would throw here and would
        // not be found by getLayoutId.
        case  LAYOUT_MODELVIEWERTOPCONTROLLLAYOUT: {
          if ("layout/model_viewer_top_controll_layout_0".equals(tag)) {
            return new ModelViewerTopControllLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for model_viewer_top_controll_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPBROWSINGDELETEBOTTOM: {
          if ("layout/popup_browsing_delete_bottom_0".equals(tag)) {
            return new PopupBrowsingDeleteBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_browsing_delete_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPMODELFILAMENTCOLOR: {
          if ("layout/popup_model_filament_color_0".equals(tag)) {
            return new PopupModelFilamentColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_model_filament_color is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPMODELFILAMENTDETAIL: {
          if ("layout/popup_model_filament_detail_0".equals(tag)) {
            return new PopupModelFilamentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_model_filament_detail is invalid. Received: " + tag);
        }
        // print_manifest_content_view_layout (122) and print_manifest_empty_view (123) are
        // separate layouts with separate bindings. Which one is inflated is decided by the caller;
        // this class only checks that the tag matches the id it was given.
        case  LAYOUT_PRINTMANIFESTCONTENTVIEWLAYOUT: {
          if ("layout/print_manifest_content_view_layout_0".equals(tag)) {
            return new PrintManifestContentViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for print_manifest_content_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTMANIFESTEMPTYVIEW: {
          if ("layout/print_manifest_empty_view_0".equals(tag)) {
            return new PrintManifestEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for print_manifest_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTCONTENTVIEWLAYOUT: {
          if ("layout/search_result_content_view_layout_0".equals(tag)) {
            return new SearchResultContentViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_content_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTEMPTYVIEW: {
          if ("layout/search_result_empty_view_0".equals(tag)) {
            return new SearchResultEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SOURCEFILEVIEWERCONTENTLAYOUT: {
          if ("layout/source_file_viewer_content_layout_0".equals(tag)) {
            return new SourceFileViewerContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for source_file_viewer_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBROWSINGTITLE: {
          if ("layout/view_browsing_title_0".equals(tag)) {
            return new ViewBrowsingTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_browsing_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFILTERARROW: {
          if ("layout/view_filter_arrow_0".equals(tag)) {
            return new ViewFilterArrowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_filter_arrow is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMANIFESTTITLE: {
          if ("layout/view_manifest_title_0".equals(tag)) {
            return new ViewManifestTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_manifest_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMODELDETAILBANNERLAYOUT: {
          if ("layout/view_model_detail_banner_layout_0".equals(tag)) {
            return new ViewModelDetailBannerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_model_detail_banner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMODELDETAILTITLE: {
          if ("layout/view_model_detail_title_0".equals(tag)) {
            return new ViewModelDetailTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_model_detail_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMODELSEARCHHISTORYLAYOUT: {
          if ("layout/view_model_search_history_layout_0".equals(tag)) {
            return new ViewModelSearchHistoryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_model_search_history_layout is invalid. Received: " + tag);
        }
        // Case 133 is the last case and covers the highest private number. Every value from 1 to
        // 133 put into INTERNAL_LAYOUT_ID_LOOKUP has exactly one case in this switch.
        case  LAYOUT_VIEWMODELSEARCHTITLE: {
          if ("layout/view_model_search_title_0".equals(tag)) {
            return new ViewModelSearchTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_model_search_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case returns or
    // throws. Null here means "not handled by this mapper", not an error.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. A null or empty array gives null, and
   * for a known layout a null tag on the first view throws. Every other input also returns null,
   * because no binding class is constructed from an array here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Tested first so that views[0] below cannot go out of bounds. An empty array returns null
    // before layoutId is even looked up.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method: 0 for an id outside the table, 1 to 133 for a
    // known one.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; views[1] onward are never inspected. A null views[0]
      // throws a NullPointerException here, but only for a known layout.
      final Object tag = views[0].getTag();
      // For a known layout, a missing tag on the first root throws the same RuntimeException as
      // the single-view method. A tag that is present passes whatever its text, since nothing
      // compares it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Unknown layouts and known layouts with any non-null tag both end here, so a caller cannot
    // tell the two apart from the return value.
    return null;
  }

  /**
   * Reverses the tag check of getDataBinder: the tag "layout/item_reply_layout_0" gives
   * R.layout.item_reply_layout. 0 is the not-found answer, matching the 0 that
   * INTERNAL_LAYOUT_ID_LOOKUP gives for a miss.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before touching InnerLayoutIdLookup means a null tag never triggers that class's
    // static initializer, which fills a 133-entry map.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs its static block, so the tag map is built
    // only when getLayoutId is first called with a non-null tag. INTERNAL_LAYOUT_ID_LOOKUP, by
    // contrast, is filled when this outer class initializes.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A null Integer would throw when unboxed, so a miss becomes 0 before unboxing. A tag with
    // another suffix, such as "layout/item_reply_layout_1", or any string not in the map yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for an id in InnerBrLookup: 0 gives "_all" and 1 gives "bean".
   * SparseArray.get returns null for a missing key, so any other id, negative or above 1, returns
   * null instead of throwing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // With only two keys, the binary search inside SparseArray makes at most two comparisons. The
    // first use of InnerBrLookup here also runs its static block.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists thirteen other DataBinderMapper instances for the caller. Each call builds new instances
   * and a new list, so the caller owns the result and can change it without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity equals the thirteen add calls below, so the backing array never grows
    // while the list is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    // The one mapper from the androidx data binding library comes first. The rest follow in sorted
    // order of their fully qualified names, from calendardaterangepicker to track.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each entry is a class named DataBinderMapperImpl in another package. It has to be written
    // fully qualified because the simple name refers to this class itself.
    result.add(new com.garrivik.calendardaterangepicker.DataBinderMapperImpl());
    result.add(new com.garrivik.lib_common.DataBinderMapperImpl());
    result.add(new com.garrivik.lib_interface.DataBinderMapperImpl());
    result.add(new com.garrivik.lib_resource.DataBinderMapperImpl());
    result.add(new com.garrivik.lib_service.DataBinderMapperImpl());
    // model_assimp comes before modelcolorquant because an underscore sorts before the letter c,
    // the same rule that puts mode_report_content_layout at 114 ahead of model_cfgs_files_layout
    // at 115.
    result.add(new com.garrivik.model_assimp.DataBinderMapperImpl());
    result.add(new com.garrivik.modelcolorquant.DataBinderMapperImpl());
    result.add(new com.garrivik.mqtt.DataBinderMapperImpl());
    result.add(new com.garrivik.room.DataBinderMapperImpl());
    result.add(new com.garrivik.router.DataBinderMapperImpl());
    result.add(new com.garrivik.share.DataBinderMapperImpl());
    // The thirteenth and last add fills the list exactly to the capacity given above.
    result.add(new com.garrivik.track.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so its table is built on the first call to convertBrIdToString rather
   * than when the outer class initializes. Java initializes a nested static class only when one of
   * its static members is first accessed.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two puts; 0 and 1 are the only ids convertBrIdToString can turn into
     * a name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Key 0 maps to "_all"; the leading underscore is part of the stored text and is returned
      // with it.
      sKeys.put(0, "_all");
      // Key 1 maps to "bean". Nothing else in this class reads these names; they are read only
      // when convertBrIdToString returns them.
      sKeys.put(1, "bean");
    }
  }

  /**
   * Holds the tag-to-layout-id map for getLayoutId, initialized lazily like InnerBrLookup. Every
   * key must equal the literal that its layout's case in getDataBinder compares against. Every
   * value must be a key of INTERNAL_LAYOUT_ID_LOOKUP, so that a layout id found here reaches a
   * case that accepts the same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 133 up to 256 buckets, and with the default load
     * factor of 0.75 its resize threshold is 192. All 133 puts below therefore fit without
     * rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(133);

    static {
      // Keys are the full tag text, "layout/" prefix and "_0" suffix included. A lookup with only
      // the bare name "activity_browsing_history" misses, and getLayoutId returns 0.
      sKeys.put("layout/activity_browsing_history_0", R.layout.activity_browsing_history);
      sKeys.put("layout/activity_cfg_file_layout_0", R.layout.activity_cfg_file_layout);
      sKeys.put("layout/activity_collection_manage_0", R.layout.activity_collection_manage);
      sKeys.put("layout/activity_comment_0", R.layout.activity_comment);
      sKeys.put("layout/activity_filament_cart_0", R.layout.activity_filament_cart);
      sKeys.put("layout/activity_image_search_0", R.layout.activity_image_search);
      sKeys.put("layout/activity_instance_skip_0", R.layout.activity_instance_skip);
      sKeys.put("layout/activity_model_detail_0", R.layout.activity_model_detail);
      sKeys.put("layout/activity_model_file_print_0", R.layout.activity_model_file_print);
      sKeys.put("layout/activity_model_report_0", R.layout.activity_model_report);
      sKeys.put("layout/activity_model_search_0", R.layout.activity_model_search);
      sKeys.put("layout/activity_model_search_result_0", R.layout.activity_model_search_result);
      sKeys.put("layout/activity_model_source_file_viewer_0", R.layout.activity_model_source_file_viewer);
      sKeys.put("layout/activity_model_viewer_0", R.layout.activity_model_viewer);
      sKeys.put("layout/activity_one_key_print_0", R.layout.activity_one_key_print);
      sKeys.put("layout/activity_print_manifest_0", R.layout.activity_print_manifest);
      sKeys.put("layout/activity_print_manifest_search_0", R.layout.activity_print_manifest_search);
      sKeys.put("layout/activity_print_plate_layout_0", R.layout.activity_print_plate_layout);
      sKeys.put("layout/activity_questionnaire_0", R.layout.activity_questionnaire);
      sKeys.put("layout/activity_week_print_0", R.layout.activity_week_print);
      sKeys.put("layout/activity_week_print_rule_0", R.layout.activity_week_print_rule);
      sKeys.put("layout/comment_content_layout_0", R.layout.comment_content_layout);
      sKeys.put("layout/content_view_layout_0", R.layout.content_view_layout);
      sKeys.put("layout/empty_comment_list_0", R.layout.empty_comment_list);
      sKeys.put("layout/error_view_layout_0", R.layout.error_view_layout);
      sKeys.put("layout/footer_model_detail_comment_list_layout_0", R.layout.footer_model_detail_comment_list_layout);
      sKeys.put("layout/footer_reply_more_layout_0", R.layout.footer_reply_more_layout);
      sKeys.put("layout/fragment_cfg_layout_0", R.layout.fragment_cfg_layout);
      // Example entry: "layout/fragment_home_0" maps to R.layout.fragment_home.
      // INTERNAL_LAYOUT_ID_LOOKUP maps that id to 29, and case 29 in getDataBinder accepts exactly
      // this tag, which closes the loop between the tables.
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_list_0", R.layout.fragment_list);
      sKeys.put("layout/fragment_quality_cfg_layout_0", R.layout.fragment_quality_cfg_layout);
      sKeys.put("layout/fragment_questionnaire_comm_0", R.layout.fragment_questionnaire_comm);
      sKeys.put("layout/fragment_source_file_layout_0", R.layout.fragment_source_file_layout);
      sKeys.put("layout/fragment_sup_cfg_layout_0", R.layout.fragment_sup_cfg_layout);
      sKeys.put("layout/fragment_top_0", R.layout.fragment_top);
      sKeys.put("layout/home_empty_view_0", R.layout.home_empty_view);
      sKeys.put("layout/item_banner_model_detail_0", R.layout.item_banner_model_detail);
      sKeys.put("layout/item_cfg_layout_0", R.layout.item_cfg_layout);
      sKeys.put("layout/item_choose_c5_material_0", R.layout.item_choose_c5_material);
      sKeys.put("layout/item_choose_matched_material_0", R.layout.item_choose_matched_material);
      sKeys.put("layout/item_classify_0", R.layout.item_classify);
      sKeys.put("layout/item_comment_device_layout_0", R.layout.item_comment_device_layout);
      sKeys.put("layout/item_comment_device_select_0", R.layout.item_comment_device_select);
      sKeys.put("layout/item_comment_layout_0", R.layout.item_comment_layout);
      sKeys.put("layout/item_comment_upload_pic_layout_0", R.layout.item_comment_upload_pic_layout);
      sKeys.put("layout/item_creator_search_layout_0", R.layout.item_creator_search_layout);
      sKeys.put("layout/item_description_model_detail_0", R.layout.item_description_model_detail);
      sKeys.put("layout/item_detail_comment_list_layout_0", R.layout.item_detail_comment_list_layout);
      sKeys.put("layout/item_detail_device_type_layout_0", R.layout.item_detail_device_type_layout);
      sKeys.put("layout/item_detail_filament_layout_0", R.layout.item_detail_filament_layout);
      sKeys.put("layout/item_detail_recommed_filament_layout_0", R.layout.item_detail_recommed_filament_layout);
      sKeys.put("layout/item_filament_detail_tag_layout_0", R.layout.item_filament_detail_tag_layout);
      sKeys.put("layout/item_filament_header_shop_car_layout_0", R.layout.item_filament_header_shop_car_layout);
      sKeys.put("layout/item_filament_shop_car_layout_0", R.layout.item_filament_shop_car_layout);
      sKeys.put("layout/item_filament_station_filter_layout_0", R.layout.item_filament_station_filter_layout);
      sKeys.put("layout/item_material_5m_layout_0", R.layout.item_material_5m_layout);
      sKeys.put("layout/item_material_5m_model_file_layout_0", R.layout.item_material_5m_model_file_layout);
      sKeys.put("layout/item_material_c5_layout_0", R.layout.item_material_c5_layout);
      sKeys.put("layout/item_material_c5_model_file_layout_0", R.layout.item_material_c5_model_file_layout);
      sKeys.put("layout/item_mesh_layout_0", R.layout.item_mesh_layout);
      sKeys.put("layout/item_mix_material_5x_layout_0", R.layout.item_mix_material_5x_layout);
      sKeys.put("layout/item_mix_material_c5_layout_0", R.layout.item_mix_material_c5_layout);
      sKeys.put("layout/item_model_cfgs_layout_0", R.layout.item_model_cfgs_layout);
      sKeys.put("layout/item_model_file_plate_layout_0", R.layout.item_model_file_plate_layout);
      sKeys.put("layout/item_model_search_divider_layout_0", R.layout.item_model_search_divider_layout);
      sKeys.put("layout/item_model_search_empty_word_layout_0", R.layout.item_model_search_empty_word_layout);
      sKeys.put("layout/item_model_search_history_layout_0", R.layout.item_model_search_history_layout);
      sKeys.put("layout/item_model_search_hot_rank_layout_0", R.layout.item_model_search_hot_rank_layout);
      sKeys.put("layout/item_model_search_relation_layout_0", R.layout.item_model_search_relation_layout);
      sKeys.put("layout/item_model_search_top_layout_0", R.layout.item_model_search_top_layout);
      sKeys.put("layout/item_my_collection_layout_0", R.layout.item_my_collection_layout);
      sKeys.put("layout/item_pic_layout_0", R.layout.item_pic_layout);
      sKeys.put("layout/item_plate_layout_0", R.layout.item_plate_layout);
      sKeys.put("layout/item_pop_collection_filter_layout_0", R.layout.item_pop_collection_filter_layout);
      sKeys.put("layout/item_pop_filament_color_layout_0", R.layout.item_pop_filament_color_layout);
      sKeys.put("layout/item_pop_filament_detail_layout_0", R.layout.item_pop_filament_detail_layout);
      sKeys.put("layout/item_pop_filament_detail_param_layout_0", R.layout.item_pop_filament_detail_param_layout);
      sKeys.put("layout/item_pop_model_search_related_layout_0", R.layout.item_pop_model_search_related_layout);
      // The key keeps the double underscore of item_pop_search_filter__layout, so
      // "layout/item_pop_search_filter_layout_0" with a single underscore is a different string
      // and maps to nothing.
      sKeys.put("layout/item_pop_search_filter__layout_0", R.layout.item_pop_search_filter__layout);
      sKeys.put("layout/item_popup_device_layout_0", R.layout.item_popup_device_layout);
      sKeys.put("layout/item_print_cfg_mat_layout_0", R.layout.item_print_cfg_mat_layout);
      sKeys.put("layout/item_print_cfg_nozzle_layout_0", R.layout.item_print_cfg_nozzle_layout);
      sKeys.put("layout/item_print_cfg_pic_layout_0", R.layout.item_print_cfg_pic_layout);
      sKeys.put("layout/item_print_cfg_set_layout_0", R.layout.item_print_cfg_set_layout);
      sKeys.put("layout/item_print_device_status_0", R.layout.item_print_device_status);
      sKeys.put("layout/item_print_device_type_0", R.layout.item_print_device_type);
      sKeys.put("layout/item_print_manifest_layout_0", R.layout.item_print_manifest_layout);
      sKeys.put("layout/item_print_plate_layout_0", R.layout.item_print_plate_layout);
      sKeys.put("layout/item_print_sc_position_0", R.layout.item_print_sc_position);
      sKeys.put("layout/item_quality_cfg_layout_0", R.layout.item_quality_cfg_layout);
      sKeys.put("layout/item_questionnaire_option_0", R.layout.item_questionnaire_option);
      sKeys.put("layout/item_recommend_collection_layout_0", R.layout.item_recommend_collection_layout);
      sKeys.put("layout/item_recommend_week_print_layout_0", R.layout.item_recommend_week_print_layout);
      sKeys.put("layout/item_reply_layout_0", R.layout.item_reply_layout);
      sKeys.put("layout/item_report_add_file_layout_0", R.layout.item_report_add_file_layout);
      sKeys.put("layout/item_report_add_file_pic_layout_0", R.layout.item_report_add_file_pic_layout);
      sKeys.put("layout/item_report_bottom_popup_layout_0", R.layout.item_report_bottom_popup_layout);
      sKeys.put("layout/item_report_common_title_layout_0", R.layout.item_report_common_title_layout);
      sKeys.put("layout/item_report_desc_layout_0", R.layout.item_report_desc_layout);
      sKeys.put("layout/item_report_edit_text_layout_0", R.layout.item_report_edit_text_layout);
      sKeys.put("layout/item_report_multi_box_item_layout_0", R.layout.item_report_multi_box_item_layout);
      sKeys.put("layout/item_report_multi_box_layout_0", R.layout.item_report_multi_box_layout);
      sKeys.put("layout/item_report_option_0", R.layout.item_report_option);
      sKeys.put("layout/item_report_pic_layout_0", R.layout.item_report_pic_layout);
      sKeys.put("layout/item_report_single_arrow_layout_0", R.layout.item_report_single_arrow_layout);
      sKeys.put("layout/item_report_single_choice_item_layout_0", R.layout.item_report_single_choice_item_layout);
      sKeys.put("layout/item_report_single_choice_layout_0", R.layout.item_report_single_choice_layout);
      sKeys.put("layout/item_source_file_download_0", R.layout.item_source_file_download);
      sKeys.put("layout/item_source_file_group_layout_0", R.layout.item_source_file_group_layout);
      sKeys.put("layout/item_source_file_layout_0", R.layout.item_source_file_layout);
      sKeys.put("layout/item_sup_cfg_layout_0", R.layout.item_sup_cfg_layout);
      sKeys.put("layout/item_top_title_layout_0", R.layout.item_top_title_layout);
      sKeys.put("layout/loading_view_layout_0", R.layout.loading_view_layout);
      // Entry for the layout numbered 114. Order of insertion has no effect on lookups in a
      // HashMap, so the order of these puts only mirrors the static block of the outer class.
      sKeys.put("layout/mode_report_content_layout_0", R.layout.mode_report_content_layout);
      sKeys.put("layout/model_cfgs_files_layout_0", R.layout.model_cfgs_files_layout);
      sKeys.put("layout/model_detail_content_layout_0", R.layout.model_detail_content_layout);
      sKeys.put("layout/model_viewer_content_layout_0", R.layout.model_viewer_content_layout);
      // The key uses the spelling "controll" like every other reference to this layout. A tag
      // spelled "control" misses and getLayoutId returns 0.
      sKeys.put("layout/model_viewer_top_controll_layout_0", R.layout.model_viewer_top_controll_layout);
      sKeys.put("layout/popup_browsing_delete_bottom_0", R.layout.popup_browsing_delete_bottom);
      sKeys.put("layout/popup_model_filament_color_0", R.layout.popup_model_filament_color);
      sKeys.put("layout/popup_model_filament_detail_0", R.layout.popup_model_filament_detail);
      sKeys.put("layout/print_manifest_content_view_layout_0", R.layout.print_manifest_content_view_layout);
      sKeys.put("layout/print_manifest_empty_view_0", R.layout.print_manifest_empty_view);
      sKeys.put("layout/search_result_content_view_layout_0", R.layout.search_result_content_view_layout);
      sKeys.put("layout/search_result_empty_view_0", R.layout.search_result_empty_view);
      sKeys.put("layout/source_file_viewer_content_layout_0", R.layout.source_file_viewer_content_layout);
      sKeys.put("layout/view_browsing_title_0", R.layout.view_browsing_title);
      sKeys.put("layout/view_filter_arrow_0", R.layout.view_filter_arrow);
      sKeys.put("layout/view_manifest_title_0", R.layout.view_manifest_title);
      sKeys.put("layout/view_model_detail_banner_layout_0", R.layout.view_model_detail_banner_layout);
      sKeys.put("layout/view_model_detail_title_0", R.layout.view_model_detail_title);
      sKeys.put("layout/view_model_search_history_layout_0", R.layout.view_model_search_history_layout);
      // The 133rd and last put. Once the static block ends, the map is only read, through
      // getLayoutId.
      sKeys.put("layout/view_model_search_title_0", R.layout.view_model_search_title);
    }
  }
}
