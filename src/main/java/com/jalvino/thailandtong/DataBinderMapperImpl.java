/*
 * Resolves Android data-binding classes for this module's layouts. getDataBinder turns a layout
 * resource id into a small internal code through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's
 * tag against the expected "layout/<name>_0" string and constructs the matching BindingImpl class.
 * getLayoutId runs the other way, from tag to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString maps binding-variable ids to names. Layouts not listed return null or 0, and
 * collectDependencies supplies three further mappers. Adding a layout means keeping its constant,
 * both lookup tables and its switch case in step.
 */
package com.jalvino.thailandtong;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvino.thailandtong.databinding.ActivityCommentMoreBindingImpl;
import com.jalvino.thailandtong.databinding.ActivityMessageNewBindingImpl;
import com.jalvino.thailandtong.databinding.ActivityMuseumExhibitionBindingImpl;
import com.jalvino.thailandtong.databinding.CommentDetails2BindingImpl;
import com.jalvino.thailandtong.databinding.CommentDetailsBindingImpl;
import com.jalvino.thailandtong.databinding.DestinationExhibitionFragmentBindingImpl;
import com.jalvino.thailandtong.databinding.FragmentNavigateNewBindingImpl;
import com.jalvino.thailandtong.databinding.FragmentNavigateNewHeadBindingImpl;
import com.jalvino.thailandtong.databinding.FragmentNavigateNewListBindingImpl;
import com.jalvino.thailandtong.databinding.ImpressionDestinationFragmentBindingImpl;
import com.jalvino.thailandtong.databinding.ImpressionDestinationFragmentNewBindingImpl;
import com.jalvino.thailandtong.databinding.ListenDestinationFragmentBindingImpl;
import com.jalvino.thailandtong.databinding.MyTopicListActivityBindingImpl;
import com.jalvino.thailandtong.databinding.PlViewpagerBindingImpl;
import com.jalvino.thailandtong.databinding.SeeDestinationFragmentBindingImpl;
import com.jalvino.thailandtong.databinding.TopicItemActivityBindingImpl;
import com.jalvino.thailandtong.databinding.TopicListActivityBindingImpl;
import com.jalvino.thailandtong.databinding.ViewTztsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must stay free
   * to mean a layout not handled here.
   */
  private static final int LAYOUT_ACTIVITYCOMMENTMORE = 1;

  private static final int LAYOUT_ACTIVITYMESSAGENEW = 2;

  private static final int LAYOUT_ACTIVITYMUSEUMEXHIBITION = 3;

  private static final int LAYOUT_COMMENTDETAILS = 4;

  private static final int LAYOUT_COMMENTDETAILS2 = 5;

  private static final int LAYOUT_DESTINATIONEXHIBITIONFRAGMENT = 6;

  private static final int LAYOUT_FRAGMENTNAVIGATENEW = 7;

  private static final int LAYOUT_FRAGMENTNAVIGATENEWHEAD = 8;

  private static final int LAYOUT_FRAGMENTNAVIGATENEWLIST = 9;

  private static final int LAYOUT_IMPRESSIONDESTINATIONFRAGMENT = 10;

  private static final int LAYOUT_IMPRESSIONDESTINATIONFRAGMENTNEW = 11;

  private static final int LAYOUT_LISTENDESTINATIONFRAGMENT = 12;

  private static final int LAYOUT_MYTOPICLISTACTIVITY = 13;

  private static final int LAYOUT_PLVIEWPAGER = 14;

  private static final int LAYOUT_SEEDESTINATIONFRAGMENT = 15;

  private static final int LAYOUT_TOPICITEMACTIVITY = 16;

  private static final int LAYOUT_TOPICLISTACTIVITY = 17;

  private static final int LAYOUT_VIEWTZTS = 18;

  /**
   * Capacity 18 matches the 18 entries put below; keys are resource ids from com.zennovex.peng.R,
   * values are the LAYOUT_ codes.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Filled once when the class loads, before any getDataBinder call. Example:
    // R.layout.activity_comment_more maps to code 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennovex.peng.R.layout.activity_comment_more, LAYOUT_ACTIVITYCOMMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennovex.peng.R.layout.activity_message_new, LAYOUT_ACTIVITYMESSAGENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennovex.peng.R.layout.activity_museum__exhibition, LAYOUT_ACTIVITYMUSEUMEXHIBITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennovex.peng.R.layout.comment_details, LAYOUT_COMMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennovex.peng.R.layout.comment_details2, LAYOUT_COMMENTDETAILS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennovex.peng.R.layout.destination_exhibition_fragment, LAYOUT_DESTINATIONEXHIBITIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennovex.peng.R.layout.fragment_navigate_new, LAYOUT_FRAGMENTNAVIGATENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennovex.peng.R.layout.fragment_navigate_new_head, LAYOUT_FRAGMENTNAVIGATENEWHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennovex.peng.R.layout.fragment_navigate_new_list, LAYOUT_FRAGMENTNAVIGATENEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennovex.peng.R.layout.impression_destination_fragment, LAYOUT_IMPRESSIONDESTINATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennovex.peng.R.layout.impression_destination_fragment_new, LAYOUT_IMPRESSIONDESTINATIONFRAGMENTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennovex.peng.R.layout.listen_destination_fragment, LAYOUT_LISTENDESTINATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennovex.peng.R.layout.my_topic_list_activity, LAYOUT_MYTOPICLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennovex.peng.R.layout.pl_viewpager, LAYOUT_PLVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennovex.peng.R.layout.see_destination_fragment, LAYOUT_SEEDESTINATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennovex.peng.R.layout.topic_item_activity, LAYOUT_TOPICITEMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennovex.peng.R.layout.topic_list_activity, LAYOUT_TOPICLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zennovex.peng.R.layout.view_tzts, LAYOUT_VIEWTZTS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted resource id yields 0, skips the whole block and reaches return null without
    // reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only check that the view really came from the expected layout, so a missing
      // tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string; a known layout whose view carries any other tag
      // throws IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMMENTMORE: {
          if("layout/activity_comment_more_0".equals(tag)) {
            // Trace: R.layout.activity_comment_more gives code 1, the tag must equal
            // "layout/activity_comment_more_0", and a new ActivityCommentMoreBindingImpl wraps
            // this component and view.
            return new ActivityCommentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGENEW: {
          if("layout/activity_message_new_0".equals(tag)) {
            return new ActivityMessageNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUSEUMEXHIBITION: {
          // The tag keeps the double underscore of the resource name activity_museum__exhibition,
          // while the class name drops it.
          if("layout/activity_museum__exhibition_0".equals(tag)) {
            return new ActivityMuseumExhibitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_museum__exhibition is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTDETAILS: {
          if("layout/comment_details_0".equals(tag)) {
            return new CommentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTDETAILS2: {
          if("layout/comment_details2_0".equals(tag)) {
            return new CommentDetails2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_details2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DESTINATIONEXHIBITIONFRAGMENT: {
          if("layout/destination_exhibition_fragment_0".equals(tag)) {
            return new DestinationExhibitionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for destination_exhibition_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATENEW: {
          if("layout/fragment_navigate_new_0".equals(tag)) {
            return new FragmentNavigateNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigate_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATENEWHEAD: {
          if("layout/fragment_navigate_new_head_0".equals(tag)) {
            return new FragmentNavigateNewHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigate_new_head is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATENEWLIST: {
          if("layout/fragment_navigate_new_list_0".equals(tag)) {
            return new FragmentNavigateNewListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigate_new_list is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPRESSIONDESTINATIONFRAGMENT: {
          if("layout/impression_destination_fragment_0".equals(tag)) {
            return new ImpressionDestinationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for impression_destination_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPRESSIONDESTINATIONFRAGMENTNEW: {
          if("layout/impression_destination_fragment_new_0".equals(tag)) {
            return new ImpressionDestinationFragmentNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for impression_destination_fragment_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTENDESTINATIONFRAGMENT: {
          if("layout/listen_destination_fragment_0".equals(tag)) {
            return new ListenDestinationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for listen_destination_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MYTOPICLISTACTIVITY: {
          if("layout/my_topic_list_activity_0".equals(tag)) {
            return new MyTopicListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_topic_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PLVIEWPAGER: {
          if("layout/pl_viewpager_0".equals(tag)) {
            return new PlViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pl_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_SEEDESTINATIONFRAGMENT: {
          if("layout/see_destination_fragment_0".equals(tag)) {
            return new SeeDestinationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for see_destination_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPICITEMACTIVITY: {
          if("layout/topic_item_activity_0".equals(tag)) {
            return new TopicItemActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_item_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPICLISTACTIVITY: {
          if("layout/topic_list_activity_0".equals(tag)) {
            return new TopicListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTZTS: {
          if("layout/view_tzts_0".equals(tag)) {
            return new ViewTztsBindingImpl(component, view);
          }
          // Last case; a new layout needs its own case here with exactly the tag string stored in
          // InnerLayoutIdLookup.
          throw new IllegalArgumentException("The tag for view_tzts is invalid. Received: " + tag);
        }
      }
    }
    // null means this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup; otherwise only the tag of views[0] is
    // read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every listed layout id ends at return null, though an untagged
      // first view still throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag checks in getDataBinder. Example: "layout/pl_viewpager_0" returns
    // R.layout.pl_viewpager; a null or unknown tag returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so only id 0 resolves, to "_all"; every
    // other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added; each call builds new instances of them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bratetra.basecomponet.DataBinderMapperImpl());
    result.add(new com.bratetra.fmmodule.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is built on first use of sKeys, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys must match the tag strings in getDataBinder character for character, or getLayoutId and
   * the binders disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Values are the same R.layout ids used in INTERNAL_LAYOUT_ID_LOOKUP, so an id returned by
      // getLayoutId is one getDataBinder recognises.
      sKeys.put("layout/activity_comment_more_0", com.zennovex.peng.R.layout.activity_comment_more);
      sKeys.put("layout/activity_message_new_0", com.zennovex.peng.R.layout.activity_message_new);
      sKeys.put("layout/activity_museum__exhibition_0", com.zennovex.peng.R.layout.activity_museum__exhibition);
      sKeys.put("layout/comment_details_0", com.zennovex.peng.R.layout.comment_details);
      sKeys.put("layout/comment_details2_0", com.zennovex.peng.R.layout.comment_details2);
      sKeys.put("layout/destination_exhibition_fragment_0", com.zennovex.peng.R.layout.destination_exhibition_fragment);
      sKeys.put("layout/fragment_navigate_new_0", com.zennovex.peng.R.layout.fragment_navigate_new);
      sKeys.put("layout/fragment_navigate_new_head_0", com.zennovex.peng.R.layout.fragment_navigate_new_head);
      sKeys.put("layout/fragment_navigate_new_list_0", com.zennovex.peng.R.layout.fragment_navigate_new_list);
      sKeys.put("layout/impression_destination_fragment_0", com.zennovex.peng.R.layout.impression_destination_fragment);
      sKeys.put("layout/impression_destination_fragment_new_0", com.zennovex.peng.R.layout.impression_destination_fragment_new);
      sKeys.put("layout/listen_destination_fragment_0", com.zennovex.peng.R.layout.listen_destination_fragment);
      sKeys.put("layout/my_topic_list_activity_0", com.zennovex.peng.R.layout.my_topic_list_activity);
      sKeys.put("layout/pl_viewpager_0", com.zennovex.peng.R.layout.pl_viewpager);
      sKeys.put("layout/see_destination_fragment_0", com.zennovex.peng.R.layout.see_destination_fragment);
      sKeys.put("layout/topic_item_activity_0", com.zennovex.peng.R.layout.topic_item_activity);
      sKeys.put("layout/topic_list_activity_0", com.zennovex.peng.R.layout.topic_list_activity);
      sKeys.put("layout/view_tzts_0", com.zennovex.peng.R.layout.view_tzts);
    }
  }
}
