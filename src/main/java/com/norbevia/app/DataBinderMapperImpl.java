/*
 * Turns an inflated layout into its data-binding object and translates between layout tags, layout
 * resource ids and binding-variable names. getDataBinder converts the resource id into a dense
 * internal id through INTERNAL_LAYOUT_ID_LOOKUP, then picks one of five helper switches by block
 * of fifty ids. The chosen case checks the root view's tag and constructs the matching binding
 * class. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All tables are static and
 * filled once, so calls share no mutable instance state.
 */
package com.norbevia.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbevia.app.databinding.ActionItemBindingImpl;
import com.norbevia.app.databinding.ActionLessonContainerBindingImpl;
import com.norbevia.app.databinding.ActionLessonItemBindingImpl;
import com.norbevia.app.databinding.ActionLessonsListBindingImpl;
import com.norbevia.app.databinding.ActionWorkoutItemBindingImpl;
import com.norbevia.app.databinding.ActionWorkoutsListBindingImpl;
import com.norbevia.app.databinding.ActivityAddcommunityBindingImpl;
import com.norbevia.app.databinding.ActivityAddmetricBindingImpl;
import com.norbevia.app.databinding.ActivityAlbumBindingImpl;
import com.norbevia.app.databinding.ActivityAppAgreementBindingImpl;
import com.norbevia.app.databinding.ActivityAppUpdateBindingImpl;
import com.norbevia.app.databinding.ActivityArchivedUserBindingImpl;
import com.norbevia.app.databinding.ActivityChangepasswordBindingImpl;
import com.norbevia.app.databinding.ActivityClientActionsBindingImpl;
import com.norbevia.app.databinding.ActivityClientdisplayBindingImpl;
import com.norbevia.app.databinding.ActivityCoachdataBindingImpl;
import com.norbevia.app.databinding.ActivityCoachmessagelistBindingImpl;
import com.norbevia.app.databinding.ActivityCoachprogressBindingImpl;
import com.norbevia.app.databinding.ActivityCommunityBindingImpl;
import com.norbevia.app.databinding.ActivityCommunityCommentsBindingImpl;
import com.norbevia.app.databinding.ActivityCompleteBindingImpl;
import com.norbevia.app.databinding.ActivityConnectedAppsBindingImpl;
import com.norbevia.app.databinding.ActivityExercisedetailBindingImpl;
import com.norbevia.app.databinding.ActivityExercisegrouplistBindingImpl;
import com.norbevia.app.databinding.ActivityHealthConnectInfoBindingImpl;
import com.norbevia.app.databinding.ActivityLoginBindingImpl;
import com.norbevia.app.databinding.ActivityMainBindingImpl;
import com.norbevia.app.databinding.ActivityManageClientTasksBindingImpl;
import com.norbevia.app.databinding.ActivityManageUserCommunityBindingImpl;
import com.norbevia.app.databinding.ActivityMentionsReactionsBindingImpl;
import com.norbevia.app.databinding.ActivityMetricBindingImpl;
import com.norbevia.app.databinding.ActivityNewProfileBindingImpl;
import com.norbevia.app.databinding.ActivityNotificationManagerBindingImpl;
import com.norbevia.app.databinding.ActivityNutritionBindingImpl;
import com.norbevia.app.databinding.ActivityPhotoBrowseBindingImpl;
import com.norbevia.app.databinding.ActivityPhotoCompareBindingImpl;
import com.norbevia.app.databinding.ActivityPhotoCompareBindingLandImpl;
import com.norbevia.app.databinding.ActivityProfileBindingImpl;
import com.norbevia.app.databinding.ActivityProgressBindingImpl;
import com.norbevia.app.databinding.ActivityProgresshistoryBindingImpl;
import com.norbevia.app.databinding.ActivityReminderBindingImpl;
import com.norbevia.app.databinding.ActivityReportPostBindingImpl;
import com.norbevia.app.databinding.ActivityResetpasswordBindingImpl;
import com.norbevia.app.databinding.ActivityResourcedisplayBindingImpl;
import com.norbevia.app.databinding.ActivityResourcelistBindingImpl;
import com.norbevia.app.databinding.ActivitySplashscreenBindingImpl;
import com.norbevia.app.databinding.ActivityStreamVideoBindingImpl;
import com.norbevia.app.databinding.ActivityViewerImageBindingImpl;
import com.norbevia.app.databinding.ActivityViewerPdfBindingImpl;
import com.norbevia.app.databinding.ActivityViewerVideoBindingImpl;
import com.norbevia.app.databinding.ActivityWarningBindingImpl;
import com.norbevia.app.databinding.ActivityWorkoutlistBindingImpl;
import com.norbevia.app.databinding.AddNoteBindingImpl;
import com.norbevia.app.databinding.AddPhotoMetricActivityBindingImpl;
import com.norbevia.app.databinding.AvatarHeaderBindingImpl;
import com.norbevia.app.databinding.BottomBarNavigationBindingImpl;
import com.norbevia.app.databinding.CalendarItemBindingImpl;
import com.norbevia.app.databinding.CarouselIndicatorViewBindingImpl;
import com.norbevia.app.databinding.ClientTasksListItemBindingImpl;
import com.norbevia.app.databinding.CommunityCommentContainerBindingImpl;
import com.norbevia.app.databinding.CommunityCommentItemBindingImpl;
import com.norbevia.app.databinding.CommunityHideItemBindingImpl;
import com.norbevia.app.databinding.CommunityPostItemBindingImpl;
import com.norbevia.app.databinding.CommunityPostSectionLabelBindingImpl;
import com.norbevia.app.databinding.CommunityViewMoreItemBindingImpl;
import com.norbevia.app.databinding.CustomDropdownBindingImpl;
import com.norbevia.app.databinding.CustomTopBarBindingImpl;
import com.norbevia.app.databinding.DialogCalendarBindingImpl;
import com.norbevia.app.databinding.DialogLoaderBindingImpl;
import com.norbevia.app.databinding.DialogProgressLoaderBindingImpl;
import com.norbevia.app.databinding.DialogShareBindingImpl;
import com.norbevia.app.databinding.DialogStatusBindingImpl;
import com.norbevia.app.databinding.FormCheckBoxOptionBindingImpl;
import com.norbevia.app.databinding.FormEditTextNumberOptionBindingImpl;
import com.norbevia.app.databinding.FormEditTextOptionBindingImpl;
import com.norbevia.app.databinding.FormScaleItemOptionBindingImpl;
import com.norbevia.app.databinding.FragmentAlbumlistBindingImpl;
import com.norbevia.app.databinding.FragmentClientcomplianceBindingImpl;
import com.norbevia.app.databinding.FragmentClientdataBindingImpl;
import com.norbevia.app.databinding.FragmentClientgroupedBindingImpl;
import com.norbevia.app.databinding.FragmentClientmessagelistBindingImpl;
import com.norbevia.app.databinding.FragmentClientprogressBindingImpl;
import com.norbevia.app.databinding.FragmentCommunitieslistBindingImpl;
import com.norbevia.app.databinding.FragmentConversationlistBindingImpl;
import com.norbevia.app.databinding.FragmentCustomWebViewBindingImpl;
import com.norbevia.app.databinding.FragmentDataBindingImpl;
import com.norbevia.app.databinding.FragmentFormFinishBindingImpl;
import com.norbevia.app.databinding.FragmentFormQuestionBindingImpl;
import com.norbevia.app.databinding.FragmentFormStartBindingImpl;
import com.norbevia.app.databinding.FragmentHealthConnectBindingImpl;
import com.norbevia.app.databinding.FragmentItemListDialogListDialogBindingImpl;
import com.norbevia.app.databinding.FragmentMessagelistBindingImpl;
import com.norbevia.app.databinding.FragmentMetriclistBindingImpl;
import com.norbevia.app.databinding.FragmentPhotoBrowseBindingImpl;
import com.norbevia.app.databinding.FragmentProgressBindingImpl;
import com.norbevia.app.databinding.FragmentProgressMainBindingImpl;
import com.norbevia.app.databinding.FragmentRemindNotificationBindingImpl;
import com.norbevia.app.databinding.FragmentResourcesBindingImpl;
import com.norbevia.app.databinding.FragmentSamsungHealthInfoBindingImpl;
import com.norbevia.app.databinding.FragmentTasklistBindingImpl;
import com.norbevia.app.databinding.FragmentTermsAndConditionsBindingImpl;
import com.norbevia.app.databinding.FragmentYouBindingImpl;
import com.norbevia.app.databinding.GifContainerBindingImpl;
import com.norbevia.app.databinding.IncludeContextualBottomsheetBindingImpl;
import com.norbevia.app.databinding.IncludeImagepickerBindingImpl;
import com.norbevia.app.databinding.IncludeMetricBottomsheetBindingImpl;
import com.norbevia.app.databinding.IncludeProfileBindingImpl;
import com.norbevia.app.databinding.ItemAlbumBindingImpl;
import com.norbevia.app.databinding.ItemClientComplianceBindingImpl;
import com.norbevia.app.databinding.ItemClientGroupedEntryBindingImpl;
import com.norbevia.app.databinding.ItemClientGroupedGroupBindingImpl;
import com.norbevia.app.databinding.ItemClientGroupedLetterBindingImpl;
import com.norbevia.app.databinding.ItemCommunityEntryBindingImpl;
import com.norbevia.app.databinding.ItemCommunityPostResourceBindingImpl;
import com.norbevia.app.databinding.ItemConversationBindingImpl;
import com.norbevia.app.databinding.ItemExerciseEntryBindingImpl;
import com.norbevia.app.databinding.ItemExerciseHeaderBindingImpl;
import com.norbevia.app.databinding.ItemExercisedetailEntryBindingImpl;
import com.norbevia.app.databinding.ItemExercisedetailHeaderBindingImpl;
import com.norbevia.app.databinding.ItemGifBindingImpl;
import com.norbevia.app.databinding.ItemGifHeaderBindingImpl;
import com.norbevia.app.databinding.ItemMentionsAndReactionsEntryBindingImpl;
import com.norbevia.app.databinding.ItemMessageFooterBindingImpl;
import com.norbevia.app.databinding.ItemMessageGifOtherBindingImpl;
import com.norbevia.app.databinding.ItemMessageGifOwnBindingImpl;
import com.norbevia.app.databinding.ItemMessageHeaderBindingImpl;
import com.norbevia.app.databinding.ItemMessageOtherAttachmentBindingImpl;
import com.norbevia.app.databinding.ItemMessageOtherAudioBindingImpl;
import com.norbevia.app.databinding.ItemMessageOtherBindingImpl;
import com.norbevia.app.databinding.ItemMessageOtherImageBindingImpl;
import com.norbevia.app.databinding.ItemMessageOtherTextBindingImpl;
import com.norbevia.app.databinding.ItemMessageOtherVideoBindingImpl;
import com.norbevia.app.databinding.ItemMessageOwnAttachmentBindingImpl;
import com.norbevia.app.databinding.ItemMessageOwnAudioBindingImpl;
import com.norbevia.app.databinding.ItemMessageOwnBindingImpl;
import com.norbevia.app.databinding.ItemMessageOwnImageBindingImpl;
import com.norbevia.app.databinding.ItemMessageOwnTextBindingImpl;
import com.norbevia.app.databinding.ItemMessageOwnVideoBindingImpl;
import com.norbevia.app.databinding.ItemMessageSkeletonBindingImpl;
import com.norbevia.app.databinding.ItemMetricBindingImpl;
import com.norbevia.app.databinding.ItemMetricChartBindingImpl;
import com.norbevia.app.databinding.ItemMetricDataEntryBindingImpl;
import com.norbevia.app.databinding.ItemMetricEmptyBindingImpl;
import com.norbevia.app.databinding.ItemMetricHeaderBindingImpl;
import com.norbevia.app.databinding.ItemMetricSkeletonBindingImpl;
import com.norbevia.app.databinding.ItemMetricTimespamBindingImpl;
import com.norbevia.app.databinding.ItemMetricTopHeaderBindingImpl;
import com.norbevia.app.databinding.ItemNoteBindingImpl;
import com.norbevia.app.databinding.ItemNutritionFoodLogBindingImpl;
import com.norbevia.app.databinding.ItemPhotoBindingImpl;
import com.norbevia.app.databinding.ItemProgressDatesSelectorBindingImpl;
import com.norbevia.app.databinding.ItemProgressEmptyBindingImpl;
import com.norbevia.app.databinding.ItemProgressEntryBindingImpl;
import com.norbevia.app.databinding.ItemProgressHeaderBindingImpl;
import com.norbevia.app.databinding.ItemProgressProgramEntryBindingImpl;
import com.norbevia.app.databinding.ItemProgressProgramHeaderBindingImpl;
import com.norbevia.app.databinding.ItemProgressProgramsSelectorBindingImpl;
import com.norbevia.app.databinding.ItemReminderFooterBindingImpl;
import com.norbevia.app.databinding.ItemReminderHeaderBindingImpl;
import com.norbevia.app.databinding.ItemResourceFolderBindingImpl;
import com.norbevia.app.databinding.ItemResourceSeparatorBindingImpl;
import com.norbevia.app.databinding.ItemSwitchAccountBindingImpl;
import com.norbevia.app.databinding.ItemTaskEmptyBindingImpl;
import com.norbevia.app.databinding.ItemTaskEntryBindingImpl;
import com.norbevia.app.databinding.ItemTaskFooterBindingImpl;
import com.norbevia.app.databinding.ItemTaskHeaderBindingImpl;
import com.norbevia.app.databinding.ItemTaskLabelBindingImpl;
import com.norbevia.app.databinding.ItemWorkoutEntryBindingImpl;
import com.norbevia.app.databinding.ItemWorkoutEntrySkeletonBindingImpl;
import com.norbevia.app.databinding.ItemWorkoutHeaderBindingImpl;
import com.norbevia.app.databinding.ItemWorkoutListSkeletonBindingImpl;
import com.norbevia.app.databinding.ListAvatarItemBindingImpl;
import com.norbevia.app.databinding.ListButtonItemBindingImpl;
import com.norbevia.app.databinding.ListDisclosureItemBindingImpl;
import com.norbevia.app.databinding.ListDisclosureSkeletonBindingImpl;
import com.norbevia.app.databinding.ListDisclosureSubtitleItemBindingImpl;
import com.norbevia.app.databinding.ListFooterItemBindingImpl;
import com.norbevia.app.databinding.ListHeaderItemBindingImpl;
import com.norbevia.app.databinding.ListItemSubtitleBindingImpl;
import com.norbevia.app.databinding.ListLinkItemBindingImpl;
import com.norbevia.app.databinding.ListSpinnerItemBindingImpl;
import com.norbevia.app.databinding.ListSwitchItemBindingImpl;
import com.norbevia.app.databinding.ListTextInputItemBindingImpl;
import com.norbevia.app.databinding.ListTextItemBindingImpl;
import com.norbevia.app.databinding.MacrosDiagramViewBindingImpl;
import com.norbevia.app.databinding.MacrosItemDiagramBindingImpl;
import com.norbevia.app.databinding.MacrosItemSeparatorBindingImpl;
import com.norbevia.app.databinding.MenuBodyBindingImpl;
import com.norbevia.app.databinding.MetricFilterItemBindingImpl;
import com.norbevia.app.databinding.ModernToolbarBindingImpl;
import com.norbevia.app.databinding.MoveWorkoutFragmentBindingImpl;
import com.norbevia.app.databinding.NavHeaderBindingImpl;
import com.norbevia.app.databinding.NotesFragmentBindingImpl;
import com.norbevia.app.databinding.NotificationItemBindingImpl;
import com.norbevia.app.databinding.NotificationItemMentionBindingImpl;
import com.norbevia.app.databinding.NutritionFoodlogFragmentBindingImpl;
import com.norbevia.app.databinding.NutritionMacrosFragmentBindingImpl;
import com.norbevia.app.databinding.OnboardingAppActivityBindingImpl;
import com.norbevia.app.databinding.OnboardingClientFirstFragmentBindingImpl;
import com.norbevia.app.databinding.OnboardingClientFourthFragmentBindingImpl;
import com.norbevia.app.databinding.OnboardingClientSecondFragmentBindingImpl;
import com.norbevia.app.databinding.OnboardingClientThirdFragmentBindingImpl;
import com.norbevia.app.databinding.OnboardingCoachFirstFragmentBindingImpl;
import com.norbevia.app.databinding.OnboardingLastFragmentBindingImpl;
import com.norbevia.app.databinding.OnboardingSecondFragmentBindingImpl;
import com.norbevia.app.databinding.OnboardingThirdFragmentBindingImpl;
import com.norbevia.app.databinding.PostDetailsBindingImpl;
import com.norbevia.app.databinding.ProgressItemStreaksBindingImpl;
import com.norbevia.app.databinding.PublishPostBindingImpl;
import com.norbevia.app.databinding.ResourceTileBindingImpl;
import com.norbevia.app.databinding.ResourceTileGroupBindingImpl;
import com.norbevia.app.databinding.ScaleItemBindingImpl;
import com.norbevia.app.databinding.SideMenuItemBindingImpl;
import com.norbevia.app.databinding.UploadProgressContainerBindingImpl;
import com.norbevia.app.databinding.UrlPreviewBindingImpl;
import com.norbevia.app.databinding.UserItemMentionBindingImpl;
import com.norbevia.app.databinding.UsersLikedItemBindingImpl;
import com.norbevia.app.databinding.UsersThatLikedFragmentBindingImpl;
import com.norbevia.app.databinding.ViewCalendarBindingImpl;
import com.norbevia.app.databinding.ViewCalendarMonthdayBindingImpl;
import com.norbevia.app.databinding.ViewCalendarWeekdayBindingImpl;
import com.norbevia.app.databinding.ViewDatesBindingImpl;
import com.norbevia.app.databinding.ViewLabelDatesBindingImpl;
import com.norbevia.app.databinding.ViewSimplifiedDatesBindingImpl;
import com.norbevia.app.databinding.WeeklyProgressActivityBindingImpl;
import com.norbevia.app.databinding.YouActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout's mapping is spread over four places: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in one of the helper switches, and a key in
 * InnerLayoutIdLookup. The failures differ by which one is absent. Without the SparseIntArray
 * entry, getDataBinder returns null. Without the case, the helper falls through to null. Without
 * the map key, getLayoutId returns 0 for that tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get yields 0 for a missing key and
   * getDataBinder reads 0 as a layout this mapper does not know. The numeric value, not the
   * position in this list, sets the helper: (1 - 1) / 50 = 0, so this id goes to
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIONITEM = 1;

  /**
   * Every LAYOUT_ value must stay unique, since INTERNAL_LAYOUT_ID_LOOKUP and the helper switches
   * key on it. A duplicate value would be a compile error in the switch, but a mistyped yet unique
   * value would silently route a layout to the wrong helper block.
   */
  private static final int LAYOUT_ACTIONLESSONCONTAINER = 2;

  private static final int LAYOUT_ACTIONLESSONITEM = 3;

  private static final int LAYOUT_ACTIONLESSONSLIST = 4;

  private static final int LAYOUT_ACTIONWORKOUTITEM = 5;

  private static final int LAYOUT_ACTIONWORKOUTSLIST = 6;

  /**
   * Ids 1 to 50 all land in internalGetViewDataBinding0, because integer division of 0 through 49
   * by 50 gives 0.
   */
  private static final int LAYOUT_ACTIVITYADDCOMMUNITY = 7;

  private static final int LAYOUT_ACTIVITYADDMETRIC = 8;

  private static final int LAYOUT_ACTIVITYALBUM = 9;

  private static final int LAYOUT_ACTIVITYAPPAGREEMENT = 10;

  private static final int LAYOUT_ACTIVITYAPPUPDATE = 11;

  private static final int LAYOUT_ACTIVITYARCHIVEDUSER = 12;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 13;

  private static final int LAYOUT_ACTIVITYCLIENTACTIONS = 14;

  private static final int LAYOUT_ACTIVITYCLIENTDISPLAY = 15;

  private static final int LAYOUT_ACTIVITYCOACHDATA = 16;

  private static final int LAYOUT_ACTIVITYCOACHMESSAGELIST = 17;

  private static final int LAYOUT_ACTIVITYCOACHPROGRESS = 18;

  private static final int LAYOUT_ACTIVITYCOMMUNITY = 19;

  private static final int LAYOUT_ACTIVITYCOMMUNITYCOMMENTS = 20;

  private static final int LAYOUT_ACTIVITYCOMPLETE = 21;

  private static final int LAYOUT_ACTIVITYCONNECTEDAPPS = 22;

  private static final int LAYOUT_ACTIVITYEXERCISEDETAIL = 23;

  private static final int LAYOUT_ACTIVITYEXERCISEGROUPLIST = 24;

  private static final int LAYOUT_ACTIVITYHEALTHCONNECTINFO = 25;

  private static final int LAYOUT_ACTIVITYLOGIN = 26;

  /**
   * 27 gives (27 - 1) / 50 = 0, so the main activity layout resolves in the first helper.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 27;

  private static final int LAYOUT_ACTIVITYMANAGECLIENTTASKS = 28;

  private static final int LAYOUT_ACTIVITYMANAGEUSERCOMMUNITY = 29;

  private static final int LAYOUT_ACTIVITYMENTIONSREACTIONS = 30;

  private static final int LAYOUT_ACTIVITYMETRIC = 31;

  private static final int LAYOUT_ACTIVITYNEWPROFILE = 32;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONMANAGER = 33;

  private static final int LAYOUT_ACTIVITYNUTRITION = 34;

  private static final int LAYOUT_ACTIVITYPHOTOBROWSE = 35;

  /**
   * One internal id serves both the portrait and landscape variants of activity_photo_compare. The
   * helper case then tells them apart by tag string rather than by id.
   */
  private static final int LAYOUT_ACTIVITYPHOTOCOMPARE = 36;

  private static final int LAYOUT_ACTIVITYPROFILE = 37;

  private static final int LAYOUT_ACTIVITYPROGRESS = 38;

  private static final int LAYOUT_ACTIVITYPROGRESSHISTORY = 39;

  private static final int LAYOUT_ACTIVITYREMINDER = 40;

  private static final int LAYOUT_ACTIVITYREPORTPOST = 41;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 42;

  private static final int LAYOUT_ACTIVITYRESOURCEDISPLAY = 43;

  private static final int LAYOUT_ACTIVITYRESOURCELIST = 44;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 45;

  private static final int LAYOUT_ACTIVITYSTREAMVIDEO = 46;

  private static final int LAYOUT_ACTIVITYVIEWERIMAGE = 47;

  private static final int LAYOUT_ACTIVITYVIEWERPDF = 48;

  private static final int LAYOUT_ACTIVITYVIEWERVIDEO = 49;

  /**
   * 50 is the last id of block 0: (50 - 1) / 50 = 0. The next constant, 51, starts block 1.
   */
  private static final int LAYOUT_ACTIVITYWARNING = 50;

  /**
   * 51 gives (51 - 1) / 50 = 1, so this and every id through 100 belong to
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYWORKOUTLIST = 51;

  private static final int LAYOUT_ADDNOTE = 52;

  private static final int LAYOUT_ADDPHOTOMETRICACTIVITY = 53;

  private static final int LAYOUT_AVATARHEADER = 54;

  private static final int LAYOUT_BOTTOMBARNAVIGATION = 55;

  private static final int LAYOUT_CALENDARITEM = 56;

  private static final int LAYOUT_CAROUSELINDICATORVIEW = 57;

  private static final int LAYOUT_CLIENTTASKSLISTITEM = 58;

  private static final int LAYOUT_COMMUNITYCOMMENTCONTAINER = 59;

  private static final int LAYOUT_COMMUNITYCOMMENTITEM = 60;

  private static final int LAYOUT_COMMUNITYHIDEITEM = 61;

  private static final int LAYOUT_COMMUNITYPOSTITEM = 62;

  private static final int LAYOUT_COMMUNITYPOSTSECTIONLABEL = 63;

  private static final int LAYOUT_COMMUNITYVIEWMOREITEM = 64;

  private static final int LAYOUT_CUSTOMDROPDOWN = 65;

  private static final int LAYOUT_CUSTOMTOPBAR = 66;

  private static final int LAYOUT_DIALOGCALENDAR = 67;

  private static final int LAYOUT_DIALOGLOADER = 68;

  private static final int LAYOUT_DIALOGPROGRESSLOADER = 69;

  private static final int LAYOUT_DIALOGSHARE = 70;

  private static final int LAYOUT_DIALOGSTATUS = 71;

  private static final int LAYOUT_FORMCHECKBOXOPTION = 72;

  private static final int LAYOUT_FORMEDITTEXTNUMBEROPTION = 73;

  private static final int LAYOUT_FORMEDITTEXTOPTION = 74;

  private static final int LAYOUT_FORMSCALEITEMOPTION = 75;

  private static final int LAYOUT_FRAGMENTALBUMLIST = 76;

  private static final int LAYOUT_FRAGMENTCLIENTCOMPLIANCE = 77;

  private static final int LAYOUT_FRAGMENTCLIENTDATA = 78;

  private static final int LAYOUT_FRAGMENTCLIENTGROUPED = 79;

  private static final int LAYOUT_FRAGMENTCLIENTMESSAGELIST = 80;

  private static final int LAYOUT_FRAGMENTCLIENTPROGRESS = 81;

  private static final int LAYOUT_FRAGMENTCOMMUNITIESLIST = 82;

  private static final int LAYOUT_FRAGMENTCONVERSATIONLIST = 83;

  private static final int LAYOUT_FRAGMENTCUSTOMWEBVIEW = 84;

  /**
   * 85 gives 84 / 50 = 1, so fragment_data is resolved in the second helper.
   */
  private static final int LAYOUT_FRAGMENTDATA = 85;

  private static final int LAYOUT_FRAGMENTFORMFINISH = 86;

  private static final int LAYOUT_FRAGMENTFORMQUESTION = 87;

  private static final int LAYOUT_FRAGMENTFORMSTART = 88;

  private static final int LAYOUT_FRAGMENTHEALTHCONNECT = 89;

  private static final int LAYOUT_FRAGMENTITEMLISTDIALOGLISTDIALOG = 90;

  private static final int LAYOUT_FRAGMENTMESSAGELIST = 91;

  private static final int LAYOUT_FRAGMENTMETRICLIST = 92;

  private static final int LAYOUT_FRAGMENTPHOTOBROWSE = 93;

  private static final int LAYOUT_FRAGMENTPROGRESS = 94;

  private static final int LAYOUT_FRAGMENTPROGRESSMAIN = 95;

  private static final int LAYOUT_FRAGMENTREMINDNOTIFICATION = 96;

  private static final int LAYOUT_FRAGMENTRESOURCES = 97;

  private static final int LAYOUT_FRAGMENTSAMSUNGHEALTHINFO = 98;

  private static final int LAYOUT_FRAGMENTTASKLIST = 99;

  /**
   * 100 closes block 1: 99 / 50 = 1. Moving it to 101 would require its case to move into
   * internalGetViewDataBinding2, or the lookup would return null.
   */
  private static final int LAYOUT_FRAGMENTTERMSANDCONDITIONS = 100;

  /**
   * 101 opens block 2, since 100 / 50 = 2. Ids up to 150 are handled by
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTYOU = 101;

  private static final int LAYOUT_GIFCONTAINER = 102;

  /**
   * Ids 103, 104 and 105 are the three layouts also accepted by the View[] overload of
   * getDataBinder. Their bindings are built from an array of root views instead of a single view.
   */
  private static final int LAYOUT_INCLUDECONTEXTUALBOTTOMSHEET = 103;

  private static final int LAYOUT_INCLUDEIMAGEPICKER = 104;

  private static final int LAYOUT_INCLUDEMETRICBOTTOMSHEET = 105;

  /**
   * 106 sits next to the three array-built include layouts, but its helper case passes a single
   * View, not a View[].
   */
  private static final int LAYOUT_INCLUDEPROFILE = 106;

  private static final int LAYOUT_ITEMALBUM = 107;

  private static final int LAYOUT_ITEMCLIENTCOMPLIANCE = 108;

  private static final int LAYOUT_ITEMCLIENTGROUPEDENTRY = 109;

  private static final int LAYOUT_ITEMCLIENTGROUPEDGROUP = 110;

  private static final int LAYOUT_ITEMCLIENTGROUPEDLETTER = 111;

  private static final int LAYOUT_ITEMCOMMUNITYENTRY = 112;

  private static final int LAYOUT_ITEMCOMMUNITYPOSTRESOURCE = 113;

  private static final int LAYOUT_ITEMCONVERSATION = 114;

  /**
   * Declared before the two exercise constants below but numbered after them, 117 and 118. Each
   * value still falls in block 2 (116 / 50 = 2), so the declaration order has no effect on
   * routing.
   */
  private static final int LAYOUT_ITEMEXERCISEDETAILENTRY = 117;

  private static final int LAYOUT_ITEMEXERCISEDETAILHEADER = 118;

  /**
   * 115 and 116 come before 117 numerically, matching the order of the layout names in the lookup
   * tables, where item_exercise_ sorts ahead of item_exercisedetail_.
   */
  private static final int LAYOUT_ITEMEXERCISEENTRY = 115;

  private static final int LAYOUT_ITEMEXERCISEHEADER = 116;

  private static final int LAYOUT_ITEMGIF = 119;

  private static final int LAYOUT_ITEMGIFHEADER = 120;

  private static final int LAYOUT_ITEMMENTIONSANDREACTIONSENTRY = 121;

  private static final int LAYOUT_ITEMMESSAGEFOOTER = 122;

  private static final int LAYOUT_ITEMMESSAGEGIFOTHER = 123;

  private static final int LAYOUT_ITEMMESSAGEGIFOWN = 124;

  private static final int LAYOUT_ITEMMESSAGEHEADER = 125;

  private static final int LAYOUT_ITEMMESSAGEOTHER = 126;

  private static final int LAYOUT_ITEMMESSAGEOTHERATTACHMENT = 127;

  private static final int LAYOUT_ITEMMESSAGEOTHERAUDIO = 128;

  private static final int LAYOUT_ITEMMESSAGEOTHERIMAGE = 129;

  private static final int LAYOUT_ITEMMESSAGEOTHERTEXT = 130;

  private static final int LAYOUT_ITEMMESSAGEOTHERVIDEO = 131;

  /**
   * 132 gives 131 / 50 = 2, so the own-message layouts are resolved in internalGetViewDataBinding2
   * along with the other message items.
   */
  private static final int LAYOUT_ITEMMESSAGEOWN = 132;

  private static final int LAYOUT_ITEMMESSAGEOWNATTACHMENT = 133;

  private static final int LAYOUT_ITEMMESSAGEOWNAUDIO = 134;

  private static final int LAYOUT_ITEMMESSAGEOWNIMAGE = 135;

  private static final int LAYOUT_ITEMMESSAGEOWNTEXT = 136;

  private static final int LAYOUT_ITEMMESSAGEOWNVIDEO = 137;

  private static final int LAYOUT_ITEMMESSAGESKELETON = 138;

  private static final int LAYOUT_ITEMMETRIC = 139;

  private static final int LAYOUT_ITEMMETRICCHART = 140;

  private static final int LAYOUT_ITEMMETRICDATAENTRY = 141;

  private static final int LAYOUT_ITEMMETRICEMPTY = 142;

  private static final int LAYOUT_ITEMMETRICHEADER = 143;

  private static final int LAYOUT_ITEMMETRICSKELETON = 144;

  private static final int LAYOUT_ITEMMETRICTIMESPAM = 145;

  private static final int LAYOUT_ITEMMETRICTOPHEADER = 146;

  private static final int LAYOUT_ITEMNOTE = 147;

  private static final int LAYOUT_ITEMNUTRITIONFOODLOG = 148;

  private static final int LAYOUT_ITEMPHOTO = 149;

  /**
   * 150 is the last id of block 2: 149 / 50 = 2.
   */
  private static final int LAYOUT_ITEMPROGRESSDATESSELECTOR = 150;

  /**
   * 151 opens block 3 (150 / 50 = 3). Ids through 200 go to internalGetViewDataBinding3.
   */
  private static final int LAYOUT_ITEMPROGRESSEMPTY = 151;

  private static final int LAYOUT_ITEMPROGRESSENTRY = 152;

  private static final int LAYOUT_ITEMPROGRESSHEADER = 153;

  private static final int LAYOUT_ITEMPROGRESSPROGRAMENTRY = 154;

  private static final int LAYOUT_ITEMPROGRESSPROGRAMHEADER = 155;

  private static final int LAYOUT_ITEMPROGRESSPROGRAMSSELECTOR = 156;

  private static final int LAYOUT_ITEMREMINDERFOOTER = 157;

  private static final int LAYOUT_ITEMREMINDERHEADER = 158;

  private static final int LAYOUT_ITEMRESOURCEFOLDER = 159;

  private static final int LAYOUT_ITEMRESOURCESEPARATOR = 160;

  private static final int LAYOUT_ITEMSWITCHACCOUNT = 161;

  private static final int LAYOUT_ITEMTASKEMPTY = 162;

  private static final int LAYOUT_ITEMTASKENTRY = 163;

  private static final int LAYOUT_ITEMTASKFOOTER = 164;

  private static final int LAYOUT_ITEMTASKHEADER = 165;

  private static final int LAYOUT_ITEMTASKLABEL = 166;

  private static final int LAYOUT_ITEMWORKOUTENTRY = 167;

  private static final int LAYOUT_ITEMWORKOUTENTRYSKELETON = 168;

  private static final int LAYOUT_ITEMWORKOUTHEADER = 169;

  private static final int LAYOUT_ITEMWORKOUTLISTSKELETON = 170;

  private static final int LAYOUT_LISTAVATARITEM = 171;

  private static final int LAYOUT_LISTBUTTONITEM = 172;

  private static final int LAYOUT_LISTDISCLOSUREITEM = 173;

  private static final int LAYOUT_LISTDISCLOSURESKELETON = 174;

  private static final int LAYOUT_LISTDISCLOSURESUBTITLEITEM = 175;

  private static final int LAYOUT_LISTFOOTERITEM = 176;

  private static final int LAYOUT_LISTHEADERITEM = 177;

  private static final int LAYOUT_LISTITEMSUBTITLE = 178;

  private static final int LAYOUT_LISTLINKITEM = 179;

  private static final int LAYOUT_LISTSPINNERITEM = 180;

  private static final int LAYOUT_LISTSWITCHITEM = 181;

  private static final int LAYOUT_LISTTEXTINPUTITEM = 182;

  /**
   * 183 gives 182 / 50 = 3, so list_text_item is built in the fourth helper.
   */
  private static final int LAYOUT_LISTTEXTITEM = 183;

  private static final int LAYOUT_MACROSDIAGRAMVIEW = 184;

  private static final int LAYOUT_MACROSITEMDIAGRAM = 185;

  private static final int LAYOUT_MACROSITEMSEPARATOR = 186;

  private static final int LAYOUT_MENUBODY = 187;

  private static final int LAYOUT_METRICFILTERITEM = 188;

  private static final int LAYOUT_MODERNTOOLBAR = 189;

  private static final int LAYOUT_MOVEWORKOUTFRAGMENT = 190;

  private static final int LAYOUT_NAVHEADER = 191;

  private static final int LAYOUT_NOTESFRAGMENT = 192;

  private static final int LAYOUT_NOTIFICATIONITEM = 193;

  private static final int LAYOUT_NOTIFICATIONITEMMENTION = 194;

  private static final int LAYOUT_NUTRITIONFOODLOGFRAGMENT = 195;

  private static final int LAYOUT_NUTRITIONMACROSFRAGMENT = 196;

  private static final int LAYOUT_ONBOARDINGAPPACTIVITY = 197;

  private static final int LAYOUT_ONBOARDINGCLIENTFIRSTFRAGMENT = 198;

  private static final int LAYOUT_ONBOARDINGCLIENTFOURTHFRAGMENT = 199;

  /**
   * 200 closes block 3: 199 / 50 = 3.
   */
  private static final int LAYOUT_ONBOARDINGCLIENTSECONDFRAGMENT = 200;

  /**
   * 201 opens block 4 (200 / 50 = 4), the last helper, which covers 201 to 225.
   */
  private static final int LAYOUT_ONBOARDINGCLIENTTHIRDFRAGMENT = 201;

  private static final int LAYOUT_ONBOARDINGCOACHFIRSTFRAGMENT = 202;

  private static final int LAYOUT_ONBOARDINGLASTFRAGMENT = 203;

  private static final int LAYOUT_ONBOARDINGSECONDFRAGMENT = 204;

  private static final int LAYOUT_ONBOARDINGTHIRDFRAGMENT = 205;

  private static final int LAYOUT_POSTDETAILS = 206;

  private static final int LAYOUT_PROGRESSITEMSTREAKS = 207;

  private static final int LAYOUT_PUBLISHPOST = 208;

  private static final int LAYOUT_RESOURCETILE = 209;

  private static final int LAYOUT_RESOURCETILEGROUP = 210;

  private static final int LAYOUT_SCALEITEM = 211;

  private static final int LAYOUT_SIDEMENUITEM = 212;

  private static final int LAYOUT_UPLOADPROGRESSCONTAINER = 213;

  private static final int LAYOUT_URLPREVIEW = 214;

  private static final int LAYOUT_USERITEMMENTION = 215;

  private static final int LAYOUT_USERSLIKEDITEM = 216;

  private static final int LAYOUT_USERSTHATLIKEDFRAGMENT = 217;

  /**
   * 218 gives 217 / 50 = 4, so the calendar view is handled by internalGetViewDataBinding4.
   */
  private static final int LAYOUT_VIEWCALENDAR = 218;

  private static final int LAYOUT_VIEWCALENDARMONTHDAY = 219;

  private static final int LAYOUT_VIEWCALENDARWEEKDAY = 220;

  private static final int LAYOUT_VIEWDATES = 221;

  private static final int LAYOUT_VIEWLABELDATES = 222;

  private static final int LAYOUT_VIEWSIMPLIFIEDDATES = 223;

  private static final int LAYOUT_WEEKLYPROGRESSACTIVITY = 224;

  /**
   * 225 is the highest internal id and matches the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP. Adding ids up to 250 keeps switchId at 4. An id of 251 would give
   * switchId 5, which getDataBinder's outer switch does not match, so it would return null.
   */
  private static final int LAYOUT_YOUACTIVITY = 225;

  /**
   * Maps each layout resource id to its internal id. Resource ids are large, sparse integers, so a
   * SparseIntArray avoids boxing and a huge array. A resource id absent here reads back as 0,
   * which getDataBinder treats as not handled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(225);

  static {
    // The static block runs once, when the class is initialised, so the table is full before any
    // getDataBinder call can read it. Each put pairs one resource id with one internal id, and a
    // second put with the same resource id would replace the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_item, LAYOUT_ACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_lesson_container, LAYOUT_ACTIONLESSONCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_lesson_item, LAYOUT_ACTIONLESSONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_lessons_list, LAYOUT_ACTIONLESSONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_workout_item, LAYOUT_ACTIONWORKOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_workouts_list, LAYOUT_ACTIONWORKOUTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addcommunity, LAYOUT_ACTIVITYADDCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addmetric, LAYOUT_ACTIVITYADDMETRIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album, LAYOUT_ACTIVITYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_agreement, LAYOUT_ACTIVITYAPPAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_update, LAYOUT_ACTIVITYAPPUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_archived_user, LAYOUT_ACTIVITYARCHIVEDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_changepassword, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_client_actions, LAYOUT_ACTIVITYCLIENTACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clientdisplay, LAYOUT_ACTIVITYCLIENTDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coachdata, LAYOUT_ACTIVITYCOACHDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coachmessagelist, LAYOUT_ACTIVITYCOACHMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coachprogress, LAYOUT_ACTIVITYCOACHPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community, LAYOUT_ACTIVITYCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_comments, LAYOUT_ACTIVITYCOMMUNITYCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complete, LAYOUT_ACTIVITYCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connected_apps, LAYOUT_ACTIVITYCONNECTEDAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercisedetail, LAYOUT_ACTIVITYEXERCISEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercisegrouplist, LAYOUT_ACTIVITYEXERCISEGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_connect_info, LAYOUT_ACTIVITYHEALTHCONNECTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_client_tasks, LAYOUT_ACTIVITYMANAGECLIENTTASKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_user_community, LAYOUT_ACTIVITYMANAGEUSERCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mentions_reactions, LAYOUT_ACTIVITYMENTIONSREACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_metric, LAYOUT_ACTIVITYMETRIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_profile, LAYOUT_ACTIVITYNEWPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_manager, LAYOUT_ACTIVITYNOTIFICATIONMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nutrition, LAYOUT_ACTIVITYNUTRITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_browse, LAYOUT_ACTIVITYPHOTOBROWSE);
    // A single put covers both activity_photo_compare variants, because both share one resource
    // id. The helper case later tells them apart by the tag on the root view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_compare, LAYOUT_ACTIVITYPHOTOCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_progress, LAYOUT_ACTIVITYPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_progresshistory, LAYOUT_ACTIVITYPROGRESSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reminder, LAYOUT_ACTIVITYREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_post, LAYOUT_ACTIVITYREPORTPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resetpassword, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resourcedisplay, LAYOUT_ACTIVITYRESOURCEDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resourcelist, LAYOUT_ACTIVITYRESOURCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splashscreen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stream_video, LAYOUT_ACTIVITYSTREAMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_viewer_image, LAYOUT_ACTIVITYVIEWERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_viewer_pdf, LAYOUT_ACTIVITYVIEWERPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_viewer_video, LAYOUT_ACTIVITYVIEWERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_warning, LAYOUT_ACTIVITYWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_workoutlist, LAYOUT_ACTIVITYWORKOUTLIST);
    // From here the puts feed block 1: add_note is 52, so (52 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_note, LAYOUT_ADDNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_photo_metric_activity, LAYOUT_ADDPHOTOMETRICACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_header, LAYOUT_AVATARHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_bar_navigation, LAYOUT_BOTTOMBARNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_item, LAYOUT_CALENDARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_indicator_view, LAYOUT_CAROUSELINDICATORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.client_tasks_list_item, LAYOUT_CLIENTTASKSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_comment_container, LAYOUT_COMMUNITYCOMMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_comment_item, LAYOUT_COMMUNITYCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_hide_item, LAYOUT_COMMUNITYHIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_post_item, LAYOUT_COMMUNITYPOSTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_post_section_label, LAYOUT_COMMUNITYPOSTSECTIONLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.community_view_more_item, LAYOUT_COMMUNITYVIEWMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_dropdown, LAYOUT_CUSTOMDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_top_bar, LAYOUT_CUSTOMTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_calendar, LAYOUT_DIALOGCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loader, LAYOUT_DIALOGLOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress_loader, LAYOUT_DIALOGPROGRESSLOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_status, LAYOUT_DIALOGSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_check_box_option, LAYOUT_FORMCHECKBOXOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_edit_text_number_option, LAYOUT_FORMEDITTEXTNUMBEROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_edit_text_option, LAYOUT_FORMEDITTEXTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_scale_item_option, LAYOUT_FORMSCALEITEMOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_albumlist, LAYOUT_FRAGMENTALBUMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clientcompliance, LAYOUT_FRAGMENTCLIENTCOMPLIANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clientdata, LAYOUT_FRAGMENTCLIENTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clientgrouped, LAYOUT_FRAGMENTCLIENTGROUPED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clientmessagelist, LAYOUT_FRAGMENTCLIENTMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clientprogress, LAYOUT_FRAGMENTCLIENTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_communitieslist, LAYOUT_FRAGMENTCOMMUNITIESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversationlist, LAYOUT_FRAGMENTCONVERSATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_web_view, LAYOUT_FRAGMENTCUSTOMWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data, LAYOUT_FRAGMENTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_finish, LAYOUT_FRAGMENTFORMFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_question, LAYOUT_FRAGMENTFORMQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_start, LAYOUT_FRAGMENTFORMSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_connect, LAYOUT_FRAGMENTHEALTHCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_list_dialog_list_dialog, LAYOUT_FRAGMENTITEMLISTDIALOGLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_messagelist, LAYOUT_FRAGMENTMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_metriclist, LAYOUT_FRAGMENTMETRICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_browse, LAYOUT_FRAGMENTPHOTOBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress, LAYOUT_FRAGMENTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress_main, LAYOUT_FRAGMENTPROGRESSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remind_notification, LAYOUT_FRAGMENTREMINDNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_resources, LAYOUT_FRAGMENTRESOURCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_samsung_health_info, LAYOUT_FRAGMENTSAMSUNGHEALTHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tasklist, LAYOUT_FRAGMENTTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_conditions, LAYOUT_FRAGMENTTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_you, LAYOUT_FRAGMENTYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gif_container, LAYOUT_GIFCONTAINER);
    // These three include layouts, ids 103 to 105, need an entry here for either getDataBinder
    // overload to recognise them. The array overload reads this same table before its own switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_contextual_bottomsheet, LAYOUT_INCLUDECONTEXTUALBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_imagepicker, LAYOUT_INCLUDEIMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_metric_bottomsheet, LAYOUT_INCLUDEMETRICBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_profile, LAYOUT_INCLUDEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album, LAYOUT_ITEMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_client_compliance, LAYOUT_ITEMCLIENTCOMPLIANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_client_grouped_entry, LAYOUT_ITEMCLIENTGROUPEDENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_client_grouped_group, LAYOUT_ITEMCLIENTGROUPEDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_client_grouped_letter, LAYOUT_ITEMCLIENTGROUPEDLETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_community_entry, LAYOUT_ITEMCOMMUNITYENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_community_post_resource, LAYOUT_ITEMCOMMUNITYPOSTRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation, LAYOUT_ITEMCONVERSATION);
    // item_exercise_entry maps to 115 even though its constant is declared after the
    // exercisedetail ones. Only the stored value matters for lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exercise_entry, LAYOUT_ITEMEXERCISEENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exercise_header, LAYOUT_ITEMEXERCISEHEADER);
    // Maps to 117 and 118, after the plain exercise entries at 115 and 116, in line with the
    // alphabetical order of the layout names.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exercisedetail_entry, LAYOUT_ITEMEXERCISEDETAILENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exercisedetail_header, LAYOUT_ITEMEXERCISEDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gif, LAYOUT_ITEMGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gif_header, LAYOUT_ITEMGIFHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mentions_and_reactions_entry, LAYOUT_ITEMMENTIONSANDREACTIONSENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_footer, LAYOUT_ITEMMESSAGEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_gif_other, LAYOUT_ITEMMESSAGEGIFOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_gif_own, LAYOUT_ITEMMESSAGEGIFOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_header, LAYOUT_ITEMMESSAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_other, LAYOUT_ITEMMESSAGEOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_other_attachment, LAYOUT_ITEMMESSAGEOTHERATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_other_audio, LAYOUT_ITEMMESSAGEOTHERAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_other_image, LAYOUT_ITEMMESSAGEOTHERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_other_text, LAYOUT_ITEMMESSAGEOTHERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_other_video, LAYOUT_ITEMMESSAGEOTHERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_own, LAYOUT_ITEMMESSAGEOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_own_attachment, LAYOUT_ITEMMESSAGEOWNATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_own_audio, LAYOUT_ITEMMESSAGEOWNAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_own_image, LAYOUT_ITEMMESSAGEOWNIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_own_text, LAYOUT_ITEMMESSAGEOWNTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_own_video, LAYOUT_ITEMMESSAGEOWNVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_skeleton, LAYOUT_ITEMMESSAGESKELETON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_metric, LAYOUT_ITEMMETRIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_metric_chart, LAYOUT_ITEMMETRICCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_metric_data_entry, LAYOUT_ITEMMETRICDATAENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_metric_empty, LAYOUT_ITEMMETRICEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_metric_header, LAYOUT_ITEMMETRICHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_metric_skeleton, LAYOUT_ITEMMETRICSKELETON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_metric_timespam, LAYOUT_ITEMMETRICTIMESPAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_metric_top_header, LAYOUT_ITEMMETRICTOPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_note, LAYOUT_ITEMNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nutrition_food_log, LAYOUT_ITEMNUTRITIONFOODLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo, LAYOUT_ITEMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_progress_dates_selector, LAYOUT_ITEMPROGRESSDATESSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_progress_empty, LAYOUT_ITEMPROGRESSEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_progress_entry, LAYOUT_ITEMPROGRESSENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_progress_header, LAYOUT_ITEMPROGRESSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_progress_program_entry, LAYOUT_ITEMPROGRESSPROGRAMENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_progress_program_header, LAYOUT_ITEMPROGRESSPROGRAMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_progress_programs_selector, LAYOUT_ITEMPROGRESSPROGRAMSSELECTOR);
    // From item_reminder_footer, 157, entries fall in block 3: (157 - 1) / 50 = 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reminder_footer, LAYOUT_ITEMREMINDERFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reminder_header, LAYOUT_ITEMREMINDERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_resource_folder, LAYOUT_ITEMRESOURCEFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_resource_separator, LAYOUT_ITEMRESOURCESEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_switch_account, LAYOUT_ITEMSWITCHACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_empty, LAYOUT_ITEMTASKEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_entry, LAYOUT_ITEMTASKENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_footer, LAYOUT_ITEMTASKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_header, LAYOUT_ITEMTASKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_label, LAYOUT_ITEMTASKLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workout_entry, LAYOUT_ITEMWORKOUTENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workout_entry_skeleton, LAYOUT_ITEMWORKOUTENTRYSKELETON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workout_header, LAYOUT_ITEMWORKOUTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_workout_list_skeleton, LAYOUT_ITEMWORKOUTLISTSKELETON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_avatar_item, LAYOUT_LISTAVATARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_button_item, LAYOUT_LISTBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_disclosure_item, LAYOUT_LISTDISCLOSUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_disclosure_skeleton, LAYOUT_LISTDISCLOSURESKELETON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_disclosure_subtitle_item, LAYOUT_LISTDISCLOSURESUBTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_footer_item, LAYOUT_LISTFOOTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_header_item, LAYOUT_LISTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_subtitle, LAYOUT_LISTITEMSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_link_item, LAYOUT_LISTLINKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_spinner_item, LAYOUT_LISTSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_switch_item, LAYOUT_LISTSWITCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_text_input_item, LAYOUT_LISTTEXTINPUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_text_item, LAYOUT_LISTTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.macros_diagram_view, LAYOUT_MACROSDIAGRAMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.macros_item_diagram, LAYOUT_MACROSITEMDIAGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.macros_item_separator, LAYOUT_MACROSITEMSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_body, LAYOUT_MENUBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.metric_filter_item, LAYOUT_METRICFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.modern_toolbar, LAYOUT_MODERNTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.move_workout_fragment, LAYOUT_MOVEWORKOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header, LAYOUT_NAVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notes_fragment, LAYOUT_NOTESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_item, LAYOUT_NOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_item_mention, LAYOUT_NOTIFICATIONITEMMENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nutrition_foodlog_fragment, LAYOUT_NUTRITIONFOODLOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nutrition_macros_fragment, LAYOUT_NUTRITIONMACROSFRAGMENT);
    // The onboarding layouts straddle the block 3 and block 4 boundary. The client first, fourth
    // and second fragments (198 to 200) are in block 3, and the client third fragment (201) starts
    // block 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_app_activity, LAYOUT_ONBOARDINGAPPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_client_first_fragment, LAYOUT_ONBOARDINGCLIENTFIRSTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_client_fourth_fragment, LAYOUT_ONBOARDINGCLIENTFOURTHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_client_second_fragment, LAYOUT_ONBOARDINGCLIENTSECONDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_client_third_fragment, LAYOUT_ONBOARDINGCLIENTTHIRDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_coach_first_fragment, LAYOUT_ONBOARDINGCOACHFIRSTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_last_fragment, LAYOUT_ONBOARDINGLASTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_second_fragment, LAYOUT_ONBOARDINGSECONDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_third_fragment, LAYOUT_ONBOARDINGTHIRDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_details, LAYOUT_POSTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_item_streaks, LAYOUT_PROGRESSITEMSTREAKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.publish_post, LAYOUT_PUBLISHPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resource_tile, LAYOUT_RESOURCETILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resource_tile_group, LAYOUT_RESOURCETILEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scale_item, LAYOUT_SCALEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.side_menu_item, LAYOUT_SIDEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upload_progress_container, LAYOUT_UPLOADPROGRESSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.url_preview, LAYOUT_URLPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_item_mention, LAYOUT_USERITEMMENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.users_liked_item, LAYOUT_USERSLIKEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.users_that_liked_fragment, LAYOUT_USERSTHATLIKEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar, LAYOUT_VIEWCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar_monthday, LAYOUT_VIEWCALENDARMONTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar_weekday, LAYOUT_VIEWCALENDARWEEKDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dates, LAYOUT_VIEWDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_label_dates, LAYOUT_VIEWLABELDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_simplified_dates, LAYOUT_VIEWSIMPLIFIEDDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weekly_progress_activity, LAYOUT_WEEKLYPROGRESSACTIVITY);
    // The final put, id 225, leaves the table with 225 entries. The fragment_you entry (101) and
    // later ones rely on helpers 2 to 4 for their cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.you_activity, LAYOUT_YOUACTIVITY);
  }

  /**
   * Resolves internal ids 1 to 50. Each case compares the root view's tag with one exact string,
   * returns a new binding built from the component and view on a match, and throws
   * IllegalArgumentException on a mismatch. The caller, getDataBinder, guarantees a non-null tag
   * and an id in this block.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch is on the dense internal id, not the resource id, so case labels are compile-time
    // constants even though R.layout values are not used as labels here.
    switch(internalId) {
      // Worked route: a layout whose resource id maps to 1 gives switchId (1 - 1) / 50 = 0,
      // reaches this method, and lands in this case.
      case  LAYOUT_ACTIONITEM: {
        // The string literal is on the left of equals, so a tag that is a non-String object
        // compares false instead of failing. It then reaches the throw below.
        if ("layout/action_item_0".equals(tag)) {
          return new ActionItemBindingImpl(component, view);
        }
        // A mismatch means the view was inflated from a different layout, or its tag was
        // overwritten, than the layout id claims. Concatenation calls String.valueOf on the tag,
        // so any tag object can appear in the message.
        throw new IllegalArgumentException("The tag for action_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONLESSONCONTAINER: {
        if ("layout/action_lesson_container_0".equals(tag)) {
          return new ActionLessonContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_lesson_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONLESSONITEM: {
        if ("layout/action_lesson_item_0".equals(tag)) {
          return new ActionLessonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_lesson_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONLESSONSLIST: {
        if ("layout/action_lessons_list_0".equals(tag)) {
          return new ActionLessonsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_lessons_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONWORKOUTITEM: {
        if ("layout/action_workout_item_0".equals(tag)) {
          return new ActionWorkoutItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_workout_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONWORKOUTSLIST: {
        if ("layout/action_workouts_list_0".equals(tag)) {
          return new ActionWorkoutsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_workouts_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDCOMMUNITY: {
        if ("layout/activity_addcommunity_0".equals(tag)) {
          return new ActivityAddcommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_addcommunity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDMETRIC: {
        if ("layout/activity_addmetric_0".equals(tag)) {
          return new ActivityAddmetricBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_addmetric is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALBUM: {
        if ("layout/activity_album_0".equals(tag)) {
          return new ActivityAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPAGREEMENT: {
        if ("layout/activity_app_agreement_0".equals(tag)) {
          return new ActivityAppAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPUPDATE: {
        if ("layout/activity_app_update_0".equals(tag)) {
          return new ActivityAppUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARCHIVEDUSER: {
        if ("layout/activity_archived_user_0".equals(tag)) {
          return new ActivityArchivedUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_archived_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
        if ("layout/activity_changepassword_0".equals(tag)) {
          return new ActivityChangepasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_changepassword is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLIENTACTIONS: {
        if ("layout/activity_client_actions_0".equals(tag)) {
          return new ActivityClientActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_client_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLIENTDISPLAY: {
        if ("layout/activity_clientdisplay_0".equals(tag)) {
          return new ActivityClientdisplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clientdisplay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOACHDATA: {
        if ("layout/activity_coachdata_0".equals(tag)) {
          return new ActivityCoachdataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coachdata is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOACHMESSAGELIST: {
        if ("layout/activity_coachmessagelist_0".equals(tag)) {
          return new ActivityCoachmessagelistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coachmessagelist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOACHPROGRESS: {
        if ("layout/activity_coachprogress_0".equals(tag)) {
          return new ActivityCoachprogressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coachprogress is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITY: {
        if ("layout/activity_community_0".equals(tag)) {
          return new ActivityCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMUNITYCOMMENTS: {
        if ("layout/activity_community_comments_0".equals(tag)) {
          return new ActivityCommunityCommentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_community_comments is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPLETE: {
        if ("layout/activity_complete_0".equals(tag)) {
          return new ActivityCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONNECTEDAPPS: {
        if ("layout/activity_connected_apps_0".equals(tag)) {
          return new ActivityConnectedAppsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connected_apps is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXERCISEDETAIL: {
        if ("layout/activity_exercisedetail_0".equals(tag)) {
          return new ActivityExercisedetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exercisedetail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXERCISEGROUPLIST: {
        if ("layout/activity_exercisegrouplist_0".equals(tag)) {
          return new ActivityExercisegrouplistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_exercisegrouplist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHCONNECTINFO: {
        if ("layout/activity_health_connect_info_0".equals(tag)) {
          return new ActivityHealthConnectInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_connect_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Internal id 27 gives (27 - 1) / 50 = 0, so requests for activity_main are resolved in this
      // first block.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGECLIENTTASKS: {
        if ("layout/activity_manage_client_tasks_0".equals(tag)) {
          return new ActivityManageClientTasksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_client_tasks is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGEUSERCOMMUNITY: {
        if ("layout/activity_manage_user_community_0".equals(tag)) {
          return new ActivityManageUserCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_user_community is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMENTIONSREACTIONS: {
        if ("layout/activity_mentions_reactions_0".equals(tag)) {
          return new ActivityMentionsReactionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mentions_reactions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMETRIC: {
        if ("layout/activity_metric_0".equals(tag)) {
          return new ActivityMetricBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_metric is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWPROFILE: {
        if ("layout/activity_new_profile_0".equals(tag)) {
          return new ActivityNewProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONMANAGER: {
        if ("layout/activity_notification_manager_0".equals(tag)) {
          return new ActivityNotificationManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNUTRITION: {
        if ("layout/activity_nutrition_0".equals(tag)) {
          return new ActivityNutritionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nutrition is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOBROWSE: {
        if ("layout/activity_photo_browse_0".equals(tag)) {
          return new ActivityPhotoBrowseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_browse is invalid. Received: " + tag);
      }
      // The one layout here with two accepted tags. The landscape-qualified tag yields
      // ActivityPhotoCompareBindingLandImpl and the default tag yields
      // ActivityPhotoCompareBindingImpl. The strings differ, so the order of the two checks does
      // not change the result.
      case  LAYOUT_ACTIVITYPHOTOCOMPARE: {
        if ("layout-land/activity_photo_compare_0".equals(tag)) {
          return new ActivityPhotoCompareBindingLandImpl(component, view);
        }
        if ("layout/activity_photo_compare_0".equals(tag)) {
          return new ActivityPhotoCompareBindingImpl(component, view);
        }
        // Reached when the tag matches neither variant. The message names the base layout only, so
        // the received tag is the clue to which variant was expected.
        throw new IllegalArgumentException("The tag for activity_photo_compare is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROGRESS: {
        if ("layout/activity_progress_0".equals(tag)) {
          return new ActivityProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROGRESSHISTORY: {
        if ("layout/activity_progresshistory_0".equals(tag)) {
          return new ActivityProgresshistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_progresshistory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREMINDER: {
        if ("layout/activity_reminder_0".equals(tag)) {
          return new ActivityReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORTPOST: {
        if ("layout/activity_report_post_0".equals(tag)) {
          return new ActivityReportPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_post is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETPASSWORD: {
        if ("layout/activity_resetpassword_0".equals(tag)) {
          return new ActivityResetpasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_resetpassword is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESOURCEDISPLAY: {
        if ("layout/activity_resourcedisplay_0".equals(tag)) {
          return new ActivityResourcedisplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_resourcedisplay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESOURCELIST: {
        if ("layout/activity_resourcelist_0".equals(tag)) {
          return new ActivityResourcelistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_resourcelist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASHSCREEN: {
        if ("layout/activity_splashscreen_0".equals(tag)) {
          return new ActivitySplashscreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splashscreen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTREAMVIDEO: {
        if ("layout/activity_stream_video_0".equals(tag)) {
          return new ActivityStreamVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stream_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIEWERIMAGE: {
        if ("layout/activity_viewer_image_0".equals(tag)) {
          return new ActivityViewerImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_viewer_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIEWERPDF: {
        if ("layout/activity_viewer_pdf_0".equals(tag)) {
          return new ActivityViewerPdfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_viewer_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIEWERVIDEO: {
        if ("layout/activity_viewer_video_0".equals(tag)) {
          return new ActivityViewerVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_viewer_video is invalid. Received: " + tag);
      }
      // Last case of block 0, id 50: (50 - 1) / 50 = 0. Anything numbered 51 or above must be
      // handled by a later helper.
      case  LAYOUT_ACTIVITYWARNING: {
        if ("layout/activity_warning_0".equals(tag)) {
          return new ActivityWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_warning is invalid. Received: " + tag);
      }
    }
    // Reached only if internalId is in 1 to 50 but has no case above. getDataBinder passes this
    // null straight back to its caller.
    return null;
  }

  /**
   * Resolves internal ids 51 to 100 with the same tag check as the first helper. getDataBinder
   * sends an id here when (internalId - 1) / 50 equals 1; for example, 51 gives 50 / 50 = 1.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of block 1, id 51, the value that moves routing from helper 0 to this one.
      case  LAYOUT_ACTIVITYWORKOUTLIST: {
        if ("layout/activity_workoutlist_0".equals(tag)) {
          return new ActivityWorkoutlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_workoutlist is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDNOTE: {
        if ("layout/add_note_0".equals(tag)) {
          return new AddNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_note is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDPHOTOMETRICACTIVITY: {
        if ("layout/add_photo_metric_activity_0".equals(tag)) {
          return new AddPhotoMetricActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_photo_metric_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_AVATARHEADER: {
        if ("layout/avatar_header_0".equals(tag)) {
          return new AvatarHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for avatar_header is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMBARNAVIGATION: {
        if ("layout/bottom_bar_navigation_0".equals(tag)) {
          return new BottomBarNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_bar_navigation is invalid. Received: " + tag);
      }
      case  LAYOUT_CALENDARITEM: {
        if ("layout/calendar_item_0".equals(tag)) {
          return new CalendarItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELINDICATORVIEW: {
        if ("layout/carousel_indicator_view_0".equals(tag)) {
          return new CarouselIndicatorViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_indicator_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CLIENTTASKSLISTITEM: {
        if ("layout/client_tasks_list_item_0".equals(tag)) {
          return new ClientTasksListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for client_tasks_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYCOMMENTCONTAINER: {
        if ("layout/community_comment_container_0".equals(tag)) {
          return new CommunityCommentContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_comment_container is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYCOMMENTITEM: {
        if ("layout/community_comment_item_0".equals(tag)) {
          return new CommunityCommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYHIDEITEM: {
        if ("layout/community_hide_item_0".equals(tag)) {
          return new CommunityHideItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_hide_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYPOSTITEM: {
        if ("layout/community_post_item_0".equals(tag)) {
          return new CommunityPostItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_post_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYPOSTSECTIONLABEL: {
        if ("layout/community_post_section_label_0".equals(tag)) {
          return new CommunityPostSectionLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_post_section_label is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYVIEWMOREITEM: {
        if ("layout/community_view_more_item_0".equals(tag)) {
          return new CommunityViewMoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_view_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMDROPDOWN: {
        if ("layout/custom_dropdown_0".equals(tag)) {
          return new CustomDropdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_dropdown is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMTOPBAR: {
        if ("layout/custom_top_bar_0".equals(tag)) {
          return new CustomTopBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_top_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCALENDAR: {
        if ("layout/dialog_calendar_0".equals(tag)) {
          return new DialogCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOADER: {
        if ("layout/dialog_loader_0".equals(tag)) {
          return new DialogLoaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loader is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPROGRESSLOADER: {
        if ("layout/dialog_progress_loader_0".equals(tag)) {
          return new DialogProgressLoaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_progress_loader is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHARE: {
        if ("layout/dialog_share_0".equals(tag)) {
          return new DialogShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTATUS: {
        if ("layout/dialog_status_0".equals(tag)) {
          return new DialogStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_status is invalid. Received: " + tag);
      }
      case  LAYOUT_FORMCHECKBOXOPTION: {
        if ("layout/form_check_box_option_0".equals(tag)) {
          return new FormCheckBoxOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_check_box_option is invalid. Received: " + tag);
      }
      case  LAYOUT_FORMEDITTEXTNUMBEROPTION: {
        if ("layout/form_edit_text_number_option_0".equals(tag)) {
          return new FormEditTextNumberOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_edit_text_number_option is invalid. Received: " + tag);
      }
      case  LAYOUT_FORMEDITTEXTOPTION: {
        if ("layout/form_edit_text_option_0".equals(tag)) {
          return new FormEditTextOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_edit_text_option is invalid. Received: " + tag);
      }
      case  LAYOUT_FORMSCALEITEMOPTION: {
        if ("layout/form_scale_item_option_0".equals(tag)) {
          return new FormScaleItemOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for form_scale_item_option is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALBUMLIST: {
        if ("layout/fragment_albumlist_0".equals(tag)) {
          return new FragmentAlbumlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_albumlist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLIENTCOMPLIANCE: {
        if ("layout/fragment_clientcompliance_0".equals(tag)) {
          return new FragmentClientcomplianceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clientcompliance is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLIENTDATA: {
        if ("layout/fragment_clientdata_0".equals(tag)) {
          return new FragmentClientdataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clientdata is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLIENTGROUPED: {
        if ("layout/fragment_clientgrouped_0".equals(tag)) {
          return new FragmentClientgroupedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clientgrouped is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLIENTMESSAGELIST: {
        if ("layout/fragment_clientmessagelist_0".equals(tag)) {
          return new FragmentClientmessagelistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clientmessagelist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLIENTPROGRESS: {
        if ("layout/fragment_clientprogress_0".equals(tag)) {
          return new FragmentClientprogressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clientprogress is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMUNITIESLIST: {
        if ("layout/fragment_communitieslist_0".equals(tag)) {
          return new FragmentCommunitieslistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_communitieslist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONVERSATIONLIST: {
        if ("layout/fragment_conversationlist_0".equals(tag)) {
          return new FragmentConversationlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conversationlist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMWEBVIEW: {
        if ("layout/fragment_custom_web_view_0".equals(tag)) {
          return new FragmentCustomWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_web_view is invalid. Received: " + tag);
      }
      // fragment_data has id 85, and (85 - 1) / 50 = 1 routes it to this method. A tag other than
      // its exact string throws here rather than falling through to another case.
      case  LAYOUT_FRAGMENTDATA: {
        if ("layout/fragment_data_0".equals(tag)) {
          return new FragmentDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMFINISH: {
        if ("layout/fragment_form_finish_0".equals(tag)) {
          return new FragmentFormFinishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_finish is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMQUESTION: {
        if ("layout/fragment_form_question_0".equals(tag)) {
          return new FragmentFormQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_question is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMSTART: {
        if ("layout/fragment_form_start_0".equals(tag)) {
          return new FragmentFormStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_start is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEALTHCONNECT: {
        if ("layout/fragment_health_connect_0".equals(tag)) {
          return new FragmentHealthConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTITEMLISTDIALOGLISTDIALOG: {
        if ("layout/fragment_item_list_dialog_list_dialog_0".equals(tag)) {
          return new FragmentItemListDialogListDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_item_list_dialog_list_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGELIST: {
        if ("layout/fragment_messagelist_0".equals(tag)) {
          return new FragmentMessagelistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_messagelist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMETRICLIST: {
        if ("layout/fragment_metriclist_0".equals(tag)) {
          return new FragmentMetriclistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_metriclist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHOTOBROWSE: {
        if ("layout/fragment_photo_browse_0".equals(tag)) {
          return new FragmentPhotoBrowseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_browse is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROGRESS: {
        if ("layout/fragment_progress_0".equals(tag)) {
          return new FragmentProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROGRESSMAIN: {
        if ("layout/fragment_progress_main_0".equals(tag)) {
          return new FragmentProgressMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_progress_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREMINDNOTIFICATION: {
        if ("layout/fragment_remind_notification_0".equals(tag)) {
          return new FragmentRemindNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_remind_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESOURCES: {
        if ("layout/fragment_resources_0".equals(tag)) {
          return new FragmentResourcesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_resources is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAMSUNGHEALTHINFO: {
        if ("layout/fragment_samsung_health_info_0".equals(tag)) {
          return new FragmentSamsungHealthInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_samsung_health_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTASKLIST: {
        if ("layout/fragment_tasklist_0".equals(tag)) {
          return new FragmentTasklistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tasklist is invalid. Received: " + tag);
      }
      // Last case of block 1, id 100: 99 / 50 = 1.
      case  LAYOUT_FRAGMENTTERMSANDCONDITIONS: {
        if ("layout/fragment_terms_and_conditions_0".equals(tag)) {
          return new FragmentTermsAndConditionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_and_conditions is invalid. Received: " + tag);
      }
    }
    // Returned when an id in 51 to 100 has no case here. The public method forwards the null
    // unchanged.
    return null;
  }

  /**
   * Resolves internal ids 101 to 150. Besides single-view bindings, it handles the three include
   * layouts whose bindings take an array of root views: it wraps the one view it was given into a
   * one-element array.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of block 2, id 101: (101 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTYOU: {
        if ("layout/fragment_you_0".equals(tag)) {
          return new FragmentYouBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_you is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFCONTAINER: {
        if ("layout/gif_container_0".equals(tag)) {
          return new GifContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gif_container is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECONTEXTUALBOTTOMSHEET: {
        if ("layout/include_contextual_bottomsheet_0".equals(tag)) {
          // The binding constructor takes View[], so the single root is wrapped. Callers holding
          // several roots use the View[] overload of getDataBinder instead, which passes its array
          // through unchanged.
          return new IncludeContextualBottomsheetBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for include_contextual_bottomsheet is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEIMAGEPICKER: {
        if ("layout/include_imagepicker_0".equals(tag)) {
          // Same wrapping as the bottom sheet above, for include_imagepicker (id 104). Here the
          // array always holds exactly the one view passed in.
          return new IncludeImagepickerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for include_imagepicker is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEMETRICBOTTOMSHEET: {
        if ("layout/include_metric_bottomsheet_0".equals(tag)) {
          // include_metric_bottomsheet (id 105) also gets a one-element array, so a binding made
          // this way sees a single root even if the layout could produce more.
          return new IncludeMetricBottomsheetBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for include_metric_bottomsheet is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEPROFILE: {
        if ("layout/include_profile_0".equals(tag)) {
          // Unlike the three neighbouring include layouts, include_profile's binding takes a
          // single View, and the View[] overload has no case for it.
          return new IncludeProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALBUM: {
        if ("layout/item_album_0".equals(tag)) {
          return new ItemAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLIENTCOMPLIANCE: {
        if ("layout/item_client_compliance_0".equals(tag)) {
          return new ItemClientComplianceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_client_compliance is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLIENTGROUPEDENTRY: {
        if ("layout/item_client_grouped_entry_0".equals(tag)) {
          return new ItemClientGroupedEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_client_grouped_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLIENTGROUPEDGROUP: {
        if ("layout/item_client_grouped_group_0".equals(tag)) {
          return new ItemClientGroupedGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_client_grouped_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLIENTGROUPEDLETTER: {
        if ("layout/item_client_grouped_letter_0".equals(tag)) {
          return new ItemClientGroupedLetterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_client_grouped_letter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMUNITYENTRY: {
        if ("layout/item_community_entry_0".equals(tag)) {
          return new ItemCommunityEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_community_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMUNITYPOSTRESOURCE: {
        if ("layout/item_community_post_resource_0".equals(tag)) {
          return new ItemCommunityPostResourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_community_post_resource is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONVERSATION: {
        if ("layout/item_conversation_0".equals(tag)) {
          return new ItemConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
      }
      // Cases follow numeric order, so entry 115 and header 116 come before the exercisedetail
      // cases at 117 and 118, though the constants were declared the other way round.
      case  LAYOUT_ITEMEXERCISEENTRY: {
        if ("layout/item_exercise_entry_0".equals(tag)) {
          return new ItemExerciseEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exercise_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXERCISEHEADER: {
        if ("layout/item_exercise_header_0".equals(tag)) {
          return new ItemExerciseHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exercise_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXERCISEDETAILENTRY: {
        if ("layout/item_exercisedetail_entry_0".equals(tag)) {
          return new ItemExercisedetailEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exercisedetail_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXERCISEDETAILHEADER: {
        if ("layout/item_exercisedetail_header_0".equals(tag)) {
          return new ItemExercisedetailHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exercisedetail_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIF: {
        if ("layout/item_gif_0".equals(tag)) {
          return new ItemGifBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gif is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFHEADER: {
        if ("layout/item_gif_header_0".equals(tag)) {
          return new ItemGifHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gif_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMENTIONSANDREACTIONSENTRY: {
        if ("layout/item_mentions_and_reactions_entry_0".equals(tag)) {
          return new ItemMentionsAndReactionsEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mentions_and_reactions_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEFOOTER: {
        if ("layout/item_message_footer_0".equals(tag)) {
          return new ItemMessageFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEGIFOTHER: {
        if ("layout/item_message_gif_other_0".equals(tag)) {
          return new ItemMessageGifOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_gif_other is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEGIFOWN: {
        if ("layout/item_message_gif_own_0".equals(tag)) {
          return new ItemMessageGifOwnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_gif_own is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEHEADER: {
        if ("layout/item_message_header_0".equals(tag)) {
          return new ItemMessageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEOTHER: {
        if ("layout/item_message_other_0".equals(tag)) {
          return new ItemMessageOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_other is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEOTHERATTACHMENT: {
        if ("layout/item_message_other_attachment_0".equals(tag)) {
          return new ItemMessageOtherAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_other_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEOTHERAUDIO: {
        if ("layout/item_message_other_audio_0".equals(tag)) {
          return new ItemMessageOtherAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_other_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEOTHERIMAGE: {
        if ("layout/item_message_other_image_0".equals(tag)) {
          return new ItemMessageOtherImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_other_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEOTHERTEXT: {
        if ("layout/item_message_other_text_0".equals(tag)) {
          return new ItemMessageOtherTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_other_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEOTHERVIDEO: {
        if ("layout/item_message_other_video_0".equals(tag)) {
          return new ItemMessageOtherVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_other_video is invalid. Received: " + tag);
      }
      // Id 132 gives (132 - 1) / 50 = 2. As with every message layout from 122 to 138, its case
      // lives in this block.
      case  LAYOUT_ITEMMESSAGEOWN: {
        if ("layout/item_message_own_0".equals(tag)) {
          return new ItemMessageOwnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_own is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEOWNATTACHMENT: {
        if ("layout/item_message_own_attachment_0".equals(tag)) {
          return new ItemMessageOwnAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_own_attachment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEOWNAUDIO: {
        if ("layout/item_message_own_audio_0".equals(tag)) {
          return new ItemMessageOwnAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_own_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEOWNIMAGE: {
        if ("layout/item_message_own_image_0".equals(tag)) {
          return new ItemMessageOwnImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_own_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEOWNTEXT: {
        if ("layout/item_message_own_text_0".equals(tag)) {
          return new ItemMessageOwnTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_own_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEOWNVIDEO: {
        if ("layout/item_message_own_video_0".equals(tag)) {
          return new ItemMessageOwnVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_own_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESKELETON: {
        if ("layout/item_message_skeleton_0".equals(tag)) {
          return new ItemMessageSkeletonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_skeleton is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMETRIC: {
        if ("layout/item_metric_0".equals(tag)) {
          return new ItemMetricBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_metric is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMETRICCHART: {
        if ("layout/item_metric_chart_0".equals(tag)) {
          return new ItemMetricChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_metric_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMETRICDATAENTRY: {
        if ("layout/item_metric_data_entry_0".equals(tag)) {
          return new ItemMetricDataEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_metric_data_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMETRICEMPTY: {
        if ("layout/item_metric_empty_0".equals(tag)) {
          return new ItemMetricEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_metric_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMETRICHEADER: {
        if ("layout/item_metric_header_0".equals(tag)) {
          return new ItemMetricHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_metric_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMETRICSKELETON: {
        if ("layout/item_metric_skeleton_0".equals(tag)) {
          return new ItemMetricSkeletonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_metric_skeleton is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMETRICTIMESPAM: {
        if ("layout/item_metric_timespam_0".equals(tag)) {
          return new ItemMetricTimespamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_metric_timespam is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMETRICTOPHEADER: {
        if ("layout/item_metric_top_header_0".equals(tag)) {
          return new ItemMetricTopHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_metric_top_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTE: {
        if ("layout/item_note_0".equals(tag)) {
          return new ItemNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_note is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNUTRITIONFOODLOG: {
        if ("layout/item_nutrition_food_log_0".equals(tag)) {
          return new ItemNutritionFoodLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nutrition_food_log is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHOTO: {
        if ("layout/item_photo_0".equals(tag)) {
          return new ItemPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
      }
      // Last case of block 2, id 150: 149 / 50 = 2.
      case  LAYOUT_ITEMPROGRESSDATESSELECTOR: {
        if ("layout/item_progress_dates_selector_0".equals(tag)) {
          return new ItemProgressDatesSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_progress_dates_selector is invalid. Received: " + tag);
      }
    }
    // Returned when an id in 101 to 150 has no case above. The caller does not try another helper.
    return null;
  }

  /**
   * Resolves internal ids 151 to 200. getDataBinder reaches it when (internalId - 1) / 50 is 3;
   * for example, 151 gives 150 / 50 = 3.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of block 3, id 151. Its tag must be exactly the item_progress_empty string or
      // the call throws.
      case  LAYOUT_ITEMPROGRESSEMPTY: {
        if ("layout/item_progress_empty_0".equals(tag)) {
          return new ItemProgressEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_progress_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRESSENTRY: {
        if ("layout/item_progress_entry_0".equals(tag)) {
          return new ItemProgressEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_progress_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRESSHEADER: {
        if ("layout/item_progress_header_0".equals(tag)) {
          return new ItemProgressHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_progress_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRESSPROGRAMENTRY: {
        if ("layout/item_progress_program_entry_0".equals(tag)) {
          return new ItemProgressProgramEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_progress_program_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRESSPROGRAMHEADER: {
        if ("layout/item_progress_program_header_0".equals(tag)) {
          return new ItemProgressProgramHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_progress_program_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROGRESSPROGRAMSSELECTOR: {
        if ("layout/item_progress_programs_selector_0".equals(tag)) {
          return new ItemProgressProgramsSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_progress_programs_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREMINDERFOOTER: {
        if ("layout/item_reminder_footer_0".equals(tag)) {
          return new ItemReminderFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reminder_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREMINDERHEADER: {
        if ("layout/item_reminder_header_0".equals(tag)) {
          return new ItemReminderHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reminder_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESOURCEFOLDER: {
        if ("layout/item_resource_folder_0".equals(tag)) {
          return new ItemResourceFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_resource_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESOURCESEPARATOR: {
        if ("layout/item_resource_separator_0".equals(tag)) {
          return new ItemResourceSeparatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_resource_separator is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSWITCHACCOUNT: {
        if ("layout/item_switch_account_0".equals(tag)) {
          return new ItemSwitchAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_switch_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTASKEMPTY: {
        if ("layout/item_task_empty_0".equals(tag)) {
          return new ItemTaskEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTASKENTRY: {
        if ("layout/item_task_entry_0".equals(tag)) {
          return new ItemTaskEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTASKFOOTER: {
        if ("layout/item_task_footer_0".equals(tag)) {
          return new ItemTaskFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTASKHEADER: {
        if ("layout/item_task_header_0".equals(tag)) {
          return new ItemTaskHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTASKLABEL: {
        if ("layout/item_task_label_0".equals(tag)) {
          return new ItemTaskLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWORKOUTENTRY: {
        if ("layout/item_workout_entry_0".equals(tag)) {
          return new ItemWorkoutEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_workout_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWORKOUTENTRYSKELETON: {
        if ("layout/item_workout_entry_skeleton_0".equals(tag)) {
          return new ItemWorkoutEntrySkeletonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_workout_entry_skeleton is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWORKOUTHEADER: {
        if ("layout/item_workout_header_0".equals(tag)) {
          return new ItemWorkoutHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_workout_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWORKOUTLISTSKELETON: {
        if ("layout/item_workout_list_skeleton_0".equals(tag)) {
          return new ItemWorkoutListSkeletonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_workout_list_skeleton is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTAVATARITEM: {
        if ("layout/list_avatar_item_0".equals(tag)) {
          return new ListAvatarItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_avatar_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTBUTTONITEM: {
        if ("layout/list_button_item_0".equals(tag)) {
          return new ListButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_button_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTDISCLOSUREITEM: {
        if ("layout/list_disclosure_item_0".equals(tag)) {
          return new ListDisclosureItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_disclosure_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTDISCLOSURESKELETON: {
        if ("layout/list_disclosure_skeleton_0".equals(tag)) {
          return new ListDisclosureSkeletonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_disclosure_skeleton is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTDISCLOSURESUBTITLEITEM: {
        if ("layout/list_disclosure_subtitle_item_0".equals(tag)) {
          return new ListDisclosureSubtitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_disclosure_subtitle_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTFOOTERITEM: {
        if ("layout/list_footer_item_0".equals(tag)) {
          return new ListFooterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_footer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTHEADERITEM: {
        if ("layout/list_header_item_0".equals(tag)) {
          return new ListHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSUBTITLE: {
        if ("layout/list_item_subtitle_0".equals(tag)) {
          return new ListItemSubtitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_subtitle is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTLINKITEM: {
        if ("layout/list_link_item_0".equals(tag)) {
          return new ListLinkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_link_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSPINNERITEM: {
        if ("layout/list_spinner_item_0".equals(tag)) {
          return new ListSpinnerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_spinner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSWITCHITEM: {
        if ("layout/list_switch_item_0".equals(tag)) {
          return new ListSwitchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_switch_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTTEXTINPUTITEM: {
        if ("layout/list_text_input_item_0".equals(tag)) {
          return new ListTextInputItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_text_input_item is invalid. Received: " + tag);
      }
      // list_text_item is id 183, and (183 - 1) / 50 = 3 selects this helper.
      case  LAYOUT_LISTTEXTITEM: {
        if ("layout/list_text_item_0".equals(tag)) {
          return new ListTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_text_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MACROSDIAGRAMVIEW: {
        if ("layout/macros_diagram_view_0".equals(tag)) {
          return new MacrosDiagramViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for macros_diagram_view is invalid. Received: " + tag);
      }
      case  LAYOUT_MACROSITEMDIAGRAM: {
        if ("layout/macros_item_diagram_0".equals(tag)) {
          return new MacrosItemDiagramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for macros_item_diagram is invalid. Received: " + tag);
      }
      case  LAYOUT_MACROSITEMSEPARATOR: {
        if ("layout/macros_item_separator_0".equals(tag)) {
          return new MacrosItemSeparatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for macros_item_separator is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUBODY: {
        if ("layout/menu_body_0".equals(tag)) {
          return new MenuBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_body is invalid. Received: " + tag);
      }
      case  LAYOUT_METRICFILTERITEM: {
        if ("layout/metric_filter_item_0".equals(tag)) {
          return new MetricFilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for metric_filter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MODERNTOOLBAR: {
        if ("layout/modern_toolbar_0".equals(tag)) {
          return new ModernToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for modern_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_MOVEWORKOUTFRAGMENT: {
        if ("layout/move_workout_fragment_0".equals(tag)) {
          return new MoveWorkoutFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for move_workout_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NAVHEADER: {
        if ("layout/nav_header_0".equals(tag)) {
          return new NavHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nav_header is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTESFRAGMENT: {
        if ("layout/notes_fragment_0".equals(tag)) {
          return new NotesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notes_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONITEM: {
        if ("layout/notification_item_0".equals(tag)) {
          return new NotificationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONITEMMENTION: {
        if ("layout/notification_item_mention_0".equals(tag)) {
          return new NotificationItemMentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_item_mention is invalid. Received: " + tag);
      }
      case  LAYOUT_NUTRITIONFOODLOGFRAGMENT: {
        if ("layout/nutrition_foodlog_fragment_0".equals(tag)) {
          return new NutritionFoodlogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nutrition_foodlog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NUTRITIONMACROSFRAGMENT: {
        if ("layout/nutrition_macros_fragment_0".equals(tag)) {
          return new NutritionMacrosFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nutrition_macros_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGAPPACTIVITY: {
        if ("layout/onboarding_app_activity_0".equals(tag)) {
          return new OnboardingAppActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_app_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGCLIENTFIRSTFRAGMENT: {
        if ("layout/onboarding_client_first_fragment_0".equals(tag)) {
          return new OnboardingClientFirstFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_client_first_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGCLIENTFOURTHFRAGMENT: {
        if ("layout/onboarding_client_fourth_fragment_0".equals(tag)) {
          return new OnboardingClientFourthFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_client_fourth_fragment is invalid. Received: " + tag);
      }
      // Last case of block 3, id 200: 199 / 50 = 3. The client third onboarding fragment, 201, is
      // handled in the next helper.
      case  LAYOUT_ONBOARDINGCLIENTSECONDFRAGMENT: {
        if ("layout/onboarding_client_second_fragment_0".equals(tag)) {
          return new OnboardingClientSecondFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_client_second_fragment is invalid. Received: " + tag);
      }
    }
    // Returned when an id in 151 to 200 lacks a case. getDataBinder passes this null on.
    return null;
  }

  /**
   * Resolves internal ids 201 to 225, the final partial block. getDataBinder selects it when
   * (internalId - 1) / 50 is 4, which also holds for any future id up to 250.
   */
  private ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case of block 4, id 201: 200 / 50 = 4.
      case  LAYOUT_ONBOARDINGCLIENTTHIRDFRAGMENT: {
        if ("layout/onboarding_client_third_fragment_0".equals(tag)) {
          return new OnboardingClientThirdFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_client_third_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGCOACHFIRSTFRAGMENT: {
        if ("layout/onboarding_coach_first_fragment_0".equals(tag)) {
          return new OnboardingCoachFirstFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_coach_first_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGLASTFRAGMENT: {
        if ("layout/onboarding_last_fragment_0".equals(tag)) {
          return new OnboardingLastFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_last_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGSECONDFRAGMENT: {
        if ("layout/onboarding_second_fragment_0".equals(tag)) {
          return new OnboardingSecondFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_second_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGTHIRDFRAGMENT: {
        if ("layout/onboarding_third_fragment_0".equals(tag)) {
          return new OnboardingThirdFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_third_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_POSTDETAILS: {
        if ("layout/post_details_0".equals(tag)) {
          return new PostDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_details is invalid. Received: " + tag);
      }
      case  LAYOUT_PROGRESSITEMSTREAKS: {
        if ("layout/progress_item_streaks_0".equals(tag)) {
          return new ProgressItemStreaksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_item_streaks is invalid. Received: " + tag);
      }
      case  LAYOUT_PUBLISHPOST: {
        if ("layout/publish_post_0".equals(tag)) {
          return new PublishPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for publish_post is invalid. Received: " + tag);
      }
      case  LAYOUT_RESOURCETILE: {
        if ("layout/resource_tile_0".equals(tag)) {
          return new ResourceTileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resource_tile is invalid. Received: " + tag);
      }
      case  LAYOUT_RESOURCETILEGROUP: {
        if ("layout/resource_tile_group_0".equals(tag)) {
          return new ResourceTileGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resource_tile_group is invalid. Received: " + tag);
      }
      case  LAYOUT_SCALEITEM: {
        if ("layout/scale_item_0".equals(tag)) {
          return new ScaleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scale_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SIDEMENUITEM: {
        if ("layout/side_menu_item_0".equals(tag)) {
          return new SideMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for side_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_UPLOADPROGRESSCONTAINER: {
        if ("layout/upload_progress_container_0".equals(tag)) {
          return new UploadProgressContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upload_progress_container is invalid. Received: " + tag);
      }
      case  LAYOUT_URLPREVIEW: {
        if ("layout/url_preview_0".equals(tag)) {
          return new UrlPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for url_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_USERITEMMENTION: {
        if ("layout/user_item_mention_0".equals(tag)) {
          return new UserItemMentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_item_mention is invalid. Received: " + tag);
      }
      case  LAYOUT_USERSLIKEDITEM: {
        if ("layout/users_liked_item_0".equals(tag)) {
          return new UsersLikedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for users_liked_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERSTHATLIKEDFRAGMENT: {
        if ("layout/users_that_liked_fragment_0".equals(tag)) {
          return new UsersThatLikedFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for users_that_liked_fragment is invalid. Received: " + tag);
      }
      // view_calendar is id 218; (218 - 1) / 50 = 4 selects this method.
      case  LAYOUT_VIEWCALENDAR: {
        if ("layout/view_calendar_0".equals(tag)) {
          return new ViewCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_calendar is invalid. Received: " + tag);
      }

      case  LAYOUT_VIEWCALENDARMONTHDAY: {
        if ("layout/view_calendar_monthday_0".equals(tag)) {
          return new ViewCalendarMonthdayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_calendar_monthday is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCALENDARWEEKDAY: {
        if ("layout/view_calendar_weekday_0".equals(tag)) {
          return new ViewCalendarWeekdayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_calendar_weekday is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDATES: {
        if ("layout/view_dates_0".equals(tag)) {
          return new ViewDatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dates is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLABELDATES: {
        if ("layout/view_label_dates_0".equals(tag)) {
          return new ViewLabelDatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_label_dates is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSIMPLIFIEDDATES: {
        if ("layout/view_simplified_dates_0".equals(tag)) {
          return new ViewSimplifiedDatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_simplified_dates is invalid. Received: " + tag);
      }
      case  LAYOUT_WEEKLYPROGRESSACTIVITY: {
        if ("layout/weekly_progress_activity_0".equals(tag)) {
          return new WeeklyProgressActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weekly_progress_activity is invalid. Received: " + tag);
      }
      // Highest id, 225: 224 / 50 = 4. A new layout numbered 226 would still route here and needs
      // its case added to this switch.
      case  LAYOUT_YOUACTIVITY: {
        if ("layout/you_activity_0".equals(tag)) {
          return new YouActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for you_activity is invalid. Received: " + tag);
      }
    }
    // Returned when an id in 201 to 250 has no case here, which includes any new id that was given
    // a constant and a table entry but no case.
    return null;
  }

  /**
   * Entry point for one root view. Resource id to internal id via the SparseIntArray, then to a
   * helper by block, then to the case that checks the tag and builds the binding. It returns null
   * for layouts this mapper does not list. It throws if the view has no tag or the tag does not
   * match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id with no entry reads back as 0, the default SparseIntArray.get returns for a
    // missing key.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 means the layout is not one of this mapper's, so the method skips straight to returning
    // null without reading the view's tag.
    if (internalId > 0) {
      // The tag is read only after the layout is known to be handled here, so an untagged view
      // from some other layout is not an error at this point.
      Object tag = view.getTag();
      // A handled layout with a null tag cannot be matched to a binding class, so this fails fast
      // rather than returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // each lookup helper handles a block of 50 internal ids
      int switchId = (internalId - 1) / 50;
      // Worked routing: internal id 27 gives 26 / 50 = 0, id 85 gives 84 / 50 = 1, id 132 gives
      // 131 / 50 = 2, id 183 gives 182 / 50 = 3, id 218 gives 217 / 50 = 4. No valid internal id
      // is below 1, so switchId is never negative.
      switch(switchId) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
        // Block 4 is the last case. A switchId of 5 or more, from an internal id above 250,
        // matches nothing and falls to the final return null.
        case 4: {
          return internalGetViewDataBinding4(component, view, internalId, tag);
        }
      }
    }
    // Also reached when internalId is 0, meaning the resource id was not in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload for layouts inflated into several root views. It handles only
   * include_contextual_bottomsheet, include_imagepicker and include_metric_bottomsheet, passing
   * the whole array to their bindings. Every other layout, even one known to
   * INTERNAL_LAYOUT_ID_LOOKUP, gets null here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. views[0] below would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Reuses the same resource-to-internal table as the single-view overload. A missing entry
    // again reads back as 0.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive internal id continues. For 0 the method returns null without reading any
    // tag.
    if (internalId > 0) {
      // Only the first root's tag is checked. Tags on the remaining views in the array are not
      // examined.
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches directly on the internal id, without the block-of-50 routing, because only three
      // ids (103, 104 and 105) are possible matches.
      switch(internalId) {
        case LAYOUT_INCLUDECONTEXTUALBOTTOMSHEET: {
          if ("layout/include_contextual_bottomsheet_0".equals(tag)) {
            // Passes the caller's array as is, unlike the single-view path, which wraps one view
            // into a new one-element array.
            return new IncludeContextualBottomsheetBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_contextual_bottomsheet is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDEIMAGEPICKER: {
          if ("layout/include_imagepicker_0".equals(tag)) {
            return new IncludeImagepickerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_imagepicker is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDEMETRICBOTTOMSHEET: {
          if ("layout/include_metric_bottomsheet_0".equals(tag)) {
            return new IncludeMetricBottomsheetBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_metric_bottomsheet is invalid. Received: " + tag);
        }
      }
    }
    // Returned for empty input, unknown layouts, and known layouts other than the three include
    // layouts above.
    return null;
  }

  /**
   * Maps a tag string back to its layout resource id through InnerLayoutIdLookup, the inverse of
   * the tag check in the helpers. It returns 0 for a null tag or a tag not in the map.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup, the same value given for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Both activity_photo_compare tags, default and landscape, map to one resource id, so the two
    // tags return the same value here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary unboxes tmpVal only when it is non-null. A missing key becomes 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding-variable name for a numeric id, read from InnerBrLookup. The result comes
   * straight from SparseArray.get, so an id other than 0 or 1 yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No fallback is applied. Callers must handle the null that SparseArray.get returns for a
    // missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mapper this one depends on, the baseAdapters DataBinderMapperImpl from the
   * androidx data-binding library. A fresh list with a fresh instance is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because its simple name, DataBinderMapperImpl, is the same as this class's
    // name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString. As a nested static class, it is
   * initialised the first time sKeys is accessed.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries put in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 carries the name _all. convertBrIdToString(0) returns this string.
      sKeys.put(0, "_all");
      // Id 1 is the one named binding variable here, buttonsCollapsed. Any higher id has no entry
      // and reads back as null.
      sKeys.put(1, "buttonsCollapsed");
    }
  }

  /**
   * Holds the tag-to-resource-id table for getLayoutId. Its static block runs on first access to
   * sKeys, which getLayoutId triggers. Every tag string a helper case accepts should appear here,
   * mapped to the resource id the same layout uses in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 226 entries in all: one tag for each of the 225 layouts, plus the extra landscape tag for
     * activity_photo_compare.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(226);

    static {
      // The keys are exactly the strings the helper cases compare against. Changing a key here
      // without changing the matching case makes getLayoutId and getDataBinder disagree about that
      // layout.
      sKeys.put("layout/action_item_0", R.layout.action_item);
      sKeys.put("layout/action_lesson_container_0", R.layout.action_lesson_container);
      sKeys.put("layout/action_lesson_item_0", R.layout.action_lesson_item);
      sKeys.put("layout/action_lessons_list_0", R.layout.action_lessons_list);
      sKeys.put("layout/action_workout_item_0", R.layout.action_workout_item);
      sKeys.put("layout/action_workouts_list_0", R.layout.action_workouts_list);
      sKeys.put("layout/activity_addcommunity_0", R.layout.activity_addcommunity);
      sKeys.put("layout/activity_addmetric_0", R.layout.activity_addmetric);
      sKeys.put("layout/activity_album_0", R.layout.activity_album);
      sKeys.put("layout/activity_app_agreement_0", R.layout.activity_app_agreement);
      sKeys.put("layout/activity_app_update_0", R.layout.activity_app_update);
      sKeys.put("layout/activity_archived_user_0", R.layout.activity_archived_user);
      sKeys.put("layout/activity_changepassword_0", R.layout.activity_changepassword);
      sKeys.put("layout/activity_client_actions_0", R.layout.activity_client_actions);
      sKeys.put("layout/activity_clientdisplay_0", R.layout.activity_clientdisplay);
      sKeys.put("layout/activity_coachdata_0", R.layout.activity_coachdata);
      sKeys.put("layout/activity_coachmessagelist_0", R.layout.activity_coachmessagelist);
      sKeys.put("layout/activity_coachprogress_0", R.layout.activity_coachprogress);
      sKeys.put("layout/activity_community_0", R.layout.activity_community);
      sKeys.put("layout/activity_community_comments_0", R.layout.activity_community_comments);
      sKeys.put("layout/activity_complete_0", R.layout.activity_complete);
      sKeys.put("layout/activity_connected_apps_0", R.layout.activity_connected_apps);
      sKeys.put("layout/activity_exercisedetail_0", R.layout.activity_exercisedetail);
      sKeys.put("layout/activity_exercisegrouplist_0", R.layout.activity_exercisegrouplist);
      sKeys.put("layout/activity_health_connect_info_0", R.layout.activity_health_connect_info);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_manage_client_tasks_0", R.layout.activity_manage_client_tasks);
      sKeys.put("layout/activity_manage_user_community_0", R.layout.activity_manage_user_community);
      sKeys.put("layout/activity_mentions_reactions_0", R.layout.activity_mentions_reactions);
      sKeys.put("layout/activity_metric_0", R.layout.activity_metric);
      sKeys.put("layout/activity_new_profile_0", R.layout.activity_new_profile);
      sKeys.put("layout/activity_notification_manager_0", R.layout.activity_notification_manager);
      sKeys.put("layout/activity_nutrition_0", R.layout.activity_nutrition);
      sKeys.put("layout/activity_photo_browse_0", R.layout.activity_photo_browse);
      // The landscape tag maps to the same resource id as the default tag on the next line. Going
      // the other way, getDataBinder uses the tag to choose ActivityPhotoCompareBindingLandImpl.
      sKeys.put("layout-land/activity_photo_compare_0", R.layout.activity_photo_compare);
      // The default-variant tag for the same layout. With both keys present, getLayoutId resolves
      // either tag to one id.
      sKeys.put("layout/activity_photo_compare_0", R.layout.activity_photo_compare);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_progress_0", R.layout.activity_progress);
      sKeys.put("layout/activity_progresshistory_0", R.layout.activity_progresshistory);
      sKeys.put("layout/activity_reminder_0", R.layout.activity_reminder);
      sKeys.put("layout/activity_report_post_0", R.layout.activity_report_post);
      sKeys.put("layout/activity_resetpassword_0", R.layout.activity_resetpassword);
      sKeys.put("layout/activity_resourcedisplay_0", R.layout.activity_resourcedisplay);
      sKeys.put("layout/activity_resourcelist_0", R.layout.activity_resourcelist);
      sKeys.put("layout/activity_splashscreen_0", R.layout.activity_splashscreen);
      sKeys.put("layout/activity_stream_video_0", R.layout.activity_stream_video);
      sKeys.put("layout/activity_viewer_image_0", R.layout.activity_viewer_image);
      sKeys.put("layout/activity_viewer_pdf_0", R.layout.activity_viewer_pdf);
      sKeys.put("layout/activity_viewer_video_0", R.layout.activity_viewer_video);
      sKeys.put("layout/activity_warning_0", R.layout.activity_warning);
      // First key whose layout is in block 1, internal id 51, though this map itself has no notion
      // of blocks.
      sKeys.put("layout/activity_workoutlist_0", R.layout.activity_workoutlist);
      sKeys.put("layout/add_note_0", R.layout.add_note);
      sKeys.put("layout/add_photo_metric_activity_0", R.layout.add_photo_metric_activity);
      sKeys.put("layout/avatar_header_0", R.layout.avatar_header);
      sKeys.put("layout/bottom_bar_navigation_0", R.layout.bottom_bar_navigation);
      sKeys.put("layout/calendar_item_0", R.layout.calendar_item);
      sKeys.put("layout/carousel_indicator_view_0", R.layout.carousel_indicator_view);
      sKeys.put("layout/client_tasks_list_item_0", R.layout.client_tasks_list_item);
      sKeys.put("layout/community_comment_container_0", R.layout.community_comment_container);
      sKeys.put("layout/community_comment_item_0", R.layout.community_comment_item);
      sKeys.put("layout/community_hide_item_0", R.layout.community_hide_item);
      sKeys.put("layout/community_post_item_0", R.layout.community_post_item);
      sKeys.put("layout/community_post_section_label_0", R.layout.community_post_section_label);
      sKeys.put("layout/community_view_more_item_0", R.layout.community_view_more_item);
      sKeys.put("layout/custom_dropdown_0", R.layout.custom_dropdown);
      sKeys.put("layout/custom_top_bar_0", R.layout.custom_top_bar);
      sKeys.put("layout/dialog_calendar_0", R.layout.dialog_calendar);
      sKeys.put("layout/dialog_loader_0", R.layout.dialog_loader);
      sKeys.put("layout/dialog_progress_loader_0", R.layout.dialog_progress_loader);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/dialog_status_0", R.layout.dialog_status);
      sKeys.put("layout/form_check_box_option_0", R.layout.form_check_box_option);
      sKeys.put("layout/form_edit_text_number_option_0", R.layout.form_edit_text_number_option);
      sKeys.put("layout/form_edit_text_option_0", R.layout.form_edit_text_option);
      sKeys.put("layout/form_scale_item_option_0", R.layout.form_scale_item_option);
      sKeys.put("layout/fragment_albumlist_0", R.layout.fragment_albumlist);
      sKeys.put("layout/fragment_clientcompliance_0", R.layout.fragment_clientcompliance);
      sKeys.put("layout/fragment_clientdata_0", R.layout.fragment_clientdata);
      sKeys.put("layout/fragment_clientgrouped_0", R.layout.fragment_clientgrouped);
      sKeys.put("layout/fragment_clientmessagelist_0", R.layout.fragment_clientmessagelist);
      sKeys.put("layout/fragment_clientprogress_0", R.layout.fragment_clientprogress);
      sKeys.put("layout/fragment_communitieslist_0", R.layout.fragment_communitieslist);
      sKeys.put("layout/fragment_conversationlist_0", R.layout.fragment_conversationlist);
      sKeys.put("layout/fragment_custom_web_view_0", R.layout.fragment_custom_web_view);
      sKeys.put("layout/fragment_data_0", R.layout.fragment_data);
      sKeys.put("layout/fragment_form_finish_0", R.layout.fragment_form_finish);
      sKeys.put("layout/fragment_form_question_0", R.layout.fragment_form_question);
      sKeys.put("layout/fragment_form_start_0", R.layout.fragment_form_start);
      sKeys.put("layout/fragment_health_connect_0", R.layout.fragment_health_connect);
      sKeys.put("layout/fragment_item_list_dialog_list_dialog_0", R.layout.fragment_item_list_dialog_list_dialog);
      sKeys.put("layout/fragment_messagelist_0", R.layout.fragment_messagelist);
      sKeys.put("layout/fragment_metriclist_0", R.layout.fragment_metriclist);
      sKeys.put("layout/fragment_photo_browse_0", R.layout.fragment_photo_browse);
      sKeys.put("layout/fragment_progress_0", R.layout.fragment_progress);
      sKeys.put("layout/fragment_progress_main_0", R.layout.fragment_progress_main);
      sKeys.put("layout/fragment_remind_notification_0", R.layout.fragment_remind_notification);
      sKeys.put("layout/fragment_resources_0", R.layout.fragment_resources);
      sKeys.put("layout/fragment_samsung_health_info_0", R.layout.fragment_samsung_health_info);
      sKeys.put("layout/fragment_tasklist_0", R.layout.fragment_tasklist);
      sKeys.put("layout/fragment_terms_and_conditions_0", R.layout.fragment_terms_and_conditions);
      sKeys.put("layout/fragment_you_0", R.layout.fragment_you);
      sKeys.put("layout/gif_container_0", R.layout.gif_container);
      // Tags of the three include layouts that the View[] overload also accepts. getLayoutId
      // resolves them the same way as any single-root layout.
      sKeys.put("layout/include_contextual_bottomsheet_0", R.layout.include_contextual_bottomsheet);
      sKeys.put("layout/include_imagepicker_0", R.layout.include_imagepicker);
      sKeys.put("layout/include_metric_bottomsheet_0", R.layout.include_metric_bottomsheet);
      sKeys.put("layout/include_profile_0", R.layout.include_profile);
      sKeys.put("layout/item_album_0", R.layout.item_album);
      sKeys.put("layout/item_client_compliance_0", R.layout.item_client_compliance);
      sKeys.put("layout/item_client_grouped_entry_0", R.layout.item_client_grouped_entry);
      sKeys.put("layout/item_client_grouped_group_0", R.layout.item_client_grouped_group);
      sKeys.put("layout/item_client_grouped_letter_0", R.layout.item_client_grouped_letter);
      sKeys.put("layout/item_community_entry_0", R.layout.item_community_entry);
      sKeys.put("layout/item_community_post_resource_0", R.layout.item_community_post_resource);
      sKeys.put("layout/item_conversation_0", R.layout.item_conversation);
      // Keys follow alphabetical order of the layout names, so item_exercise_entry appears before
      // item_exercisedetail_entry, matching internal ids 115 and 117.
      sKeys.put("layout/item_exercise_entry_0", R.layout.item_exercise_entry);
      sKeys.put("layout/item_exercise_header_0", R.layout.item_exercise_header);
      sKeys.put("layout/item_exercisedetail_entry_0", R.layout.item_exercisedetail_entry);
      sKeys.put("layout/item_exercisedetail_header_0", R.layout.item_exercisedetail_header);
      sKeys.put("layout/item_gif_0", R.layout.item_gif);
      sKeys.put("layout/item_gif_header_0", R.layout.item_gif_header);
      sKeys.put("layout/item_mentions_and_reactions_entry_0", R.layout.item_mentions_and_reactions_entry);
      sKeys.put("layout/item_message_footer_0", R.layout.item_message_footer);
      sKeys.put("layout/item_message_gif_other_0", R.layout.item_message_gif_other);
      sKeys.put("layout/item_message_gif_own_0", R.layout.item_message_gif_own);
      sKeys.put("layout/item_message_header_0", R.layout.item_message_header);
      sKeys.put("layout/item_message_other_0", R.layout.item_message_other);
      sKeys.put("layout/item_message_other_attachment_0", R.layout.item_message_other_attachment);
      sKeys.put("layout/item_message_other_audio_0", R.layout.item_message_other_audio);
      sKeys.put("layout/item_message_other_image_0", R.layout.item_message_other_image);
      sKeys.put("layout/item_message_other_text_0", R.layout.item_message_other_text);
      sKeys.put("layout/item_message_other_video_0", R.layout.item_message_other_video);
      sKeys.put("layout/item_message_own_0", R.layout.item_message_own);
      sKeys.put("layout/item_message_own_attachment_0", R.layout.item_message_own_attachment);
      sKeys.put("layout/item_message_own_audio_0", R.layout.item_message_own_audio);
      sKeys.put("layout/item_message_own_image_0", R.layout.item_message_own_image);
      sKeys.put("layout/item_message_own_text_0", R.layout.item_message_own_text);
      sKeys.put("layout/item_message_own_video_0", R.layout.item_message_own_video);
      sKeys.put("layout/item_message_skeleton_0", R.layout.item_message_skeleton);
      sKeys.put("layout/item_metric_0", R.layout.item_metric);
      sKeys.put("layout/item_metric_chart_0", R.layout.item_metric_chart);
      sKeys.put("layout/item_metric_data_entry_0", R.layout.item_metric_data_entry);
      sKeys.put("layout/item_metric_empty_0", R.layout.item_metric_empty);
      sKeys.put("layout/item_metric_header_0", R.layout.item_metric_header);
      sKeys.put("layout/item_metric_skeleton_0", R.layout.item_metric_skeleton);
      sKeys.put("layout/item_metric_timespam_0", R.layout.item_metric_timespam);
      sKeys.put("layout/item_metric_top_header_0", R.layout.item_metric_top_header);
      sKeys.put("layout/item_note_0", R.layout.item_note);
      sKeys.put("layout/item_nutrition_food_log_0", R.layout.item_nutrition_food_log);
      sKeys.put("layout/item_photo_0", R.layout.item_photo);
      sKeys.put("layout/item_progress_dates_selector_0", R.layout.item_progress_dates_selector);
      sKeys.put("layout/item_progress_empty_0", R.layout.item_progress_empty);
      sKeys.put("layout/item_progress_entry_0", R.layout.item_progress_entry);
      sKeys.put("layout/item_progress_header_0", R.layout.item_progress_header);
      sKeys.put("layout/item_progress_program_entry_0", R.layout.item_progress_program_entry);
      sKeys.put("layout/item_progress_program_header_0", R.layout.item_progress_program_header);
      sKeys.put("layout/item_progress_programs_selector_0", R.layout.item_progress_programs_selector);
      sKeys.put("layout/item_reminder_footer_0", R.layout.item_reminder_footer);
      sKeys.put("layout/item_reminder_header_0", R.layout.item_reminder_header);
      sKeys.put("layout/item_resource_folder_0", R.layout.item_resource_folder);
      sKeys.put("layout/item_resource_separator_0", R.layout.item_resource_separator);
      sKeys.put("layout/item_switch_account_0", R.layout.item_switch_account);
      sKeys.put("layout/item_task_empty_0", R.layout.item_task_empty);
      sKeys.put("layout/item_task_entry_0", R.layout.item_task_entry);
      sKeys.put("layout/item_task_footer_0", R.layout.item_task_footer);
      sKeys.put("layout/item_task_header_0", R.layout.item_task_header);
      sKeys.put("layout/item_task_label_0", R.layout.item_task_label);
      sKeys.put("layout/item_workout_entry_0", R.layout.item_workout_entry);
      sKeys.put("layout/item_workout_entry_skeleton_0", R.layout.item_workout_entry_skeleton);
      sKeys.put("layout/item_workout_header_0", R.layout.item_workout_header);
      sKeys.put("layout/item_workout_list_skeleton_0", R.layout.item_workout_list_skeleton);
      sKeys.put("layout/list_avatar_item_0", R.layout.list_avatar_item);
      sKeys.put("layout/list_button_item_0", R.layout.list_button_item);
      sKeys.put("layout/list_disclosure_item_0", R.layout.list_disclosure_item);
      sKeys.put("layout/list_disclosure_skeleton_0", R.layout.list_disclosure_skeleton);
      sKeys.put("layout/list_disclosure_subtitle_item_0", R.layout.list_disclosure_subtitle_item);
      sKeys.put("layout/list_footer_item_0", R.layout.list_footer_item);
      sKeys.put("layout/list_header_item_0", R.layout.list_header_item);
      sKeys.put("layout/list_item_subtitle_0", R.layout.list_item_subtitle);
      sKeys.put("layout/list_link_item_0", R.layout.list_link_item);
      sKeys.put("layout/list_spinner_item_0", R.layout.list_spinner_item);
      sKeys.put("layout/list_switch_item_0", R.layout.list_switch_item);
      sKeys.put("layout/list_text_input_item_0", R.layout.list_text_input_item);
      sKeys.put("layout/list_text_item_0", R.layout.list_text_item);
      sKeys.put("layout/macros_diagram_view_0", R.layout.macros_diagram_view);
      sKeys.put("layout/macros_item_diagram_0", R.layout.macros_item_diagram);
      sKeys.put("layout/macros_item_separator_0", R.layout.macros_item_separator);
      sKeys.put("layout/menu_body_0", R.layout.menu_body);
      sKeys.put("layout/metric_filter_item_0", R.layout.metric_filter_item);
      sKeys.put("layout/modern_toolbar_0", R.layout.modern_toolbar);
      sKeys.put("layout/move_workout_fragment_0", R.layout.move_workout_fragment);
      sKeys.put("layout/nav_header_0", R.layout.nav_header);
      sKeys.put("layout/notes_fragment_0", R.layout.notes_fragment);
      sKeys.put("layout/notification_item_0", R.layout.notification_item);
      sKeys.put("layout/notification_item_mention_0", R.layout.notification_item_mention);
      sKeys.put("layout/nutrition_foodlog_fragment_0", R.layout.nutrition_foodlog_fragment);
      sKeys.put("layout/nutrition_macros_fragment_0", R.layout.nutrition_macros_fragment);
      sKeys.put("layout/onboarding_app_activity_0", R.layout.onboarding_app_activity);
      sKeys.put("layout/onboarding_client_first_fragment_0", R.layout.onboarding_client_first_fragment);
      sKeys.put("layout/onboarding_client_fourth_fragment_0", R.layout.onboarding_client_fourth_fragment);
      // Last key of block 3 by internal id, 200. The next key, for the client third fragment, is
      // 201 and belongs to block 4.
      sKeys.put("layout/onboarding_client_second_fragment_0", R.layout.onboarding_client_second_fragment);
      sKeys.put("layout/onboarding_client_third_fragment_0", R.layout.onboarding_client_third_fragment);
      sKeys.put("layout/onboarding_coach_first_fragment_0", R.layout.onboarding_coach_first_fragment);
      sKeys.put("layout/onboarding_last_fragment_0", R.layout.onboarding_last_fragment);
      sKeys.put("layout/onboarding_second_fragment_0", R.layout.onboarding_second_fragment);
      sKeys.put("layout/onboarding_third_fragment_0", R.layout.onboarding_third_fragment);
      sKeys.put("layout/post_details_0", R.layout.post_details);
      sKeys.put("layout/progress_item_streaks_0", R.layout.progress_item_streaks);
      sKeys.put("layout/publish_post_0", R.layout.publish_post);
      sKeys.put("layout/resource_tile_0", R.layout.resource_tile);
      sKeys.put("layout/resource_tile_group_0", R.layout.resource_tile_group);
      sKeys.put("layout/scale_item_0", R.layout.scale_item);
      sKeys.put("layout/side_menu_item_0", R.layout.side_menu_item);
      sKeys.put("layout/upload_progress_container_0", R.layout.upload_progress_container);
      sKeys.put("layout/url_preview_0", R.layout.url_preview);
      sKeys.put("layout/user_item_mention_0", R.layout.user_item_mention);
      sKeys.put("layout/users_liked_item_0", R.layout.users_liked_item);
      sKeys.put("layout/users_that_liked_fragment_0", R.layout.users_that_liked_fragment);
      sKeys.put("layout/view_calendar_0", R.layout.view_calendar);
      sKeys.put("layout/view_calendar_monthday_0", R.layout.view_calendar_monthday);
      sKeys.put("layout/view_calendar_weekday_0", R.layout.view_calendar_weekday);
      sKeys.put("layout/view_dates_0", R.layout.view_dates);
      sKeys.put("layout/view_label_dates_0", R.layout.view_label_dates);
      sKeys.put("layout/view_simplified_dates_0", R.layout.view_simplified_dates);
      sKeys.put("layout/weekly_progress_activity_0", R.layout.weekly_progress_activity);
      // Final key, for the layout with the highest internal id, 225. A new layout needs its tag
      // added here as well as in the three other places, or getLayoutId returns 0 for it.
      sKeys.put("layout/you_activity_0", R.layout.you_activity);
    }
  }
}
