package android.support.v7.recyclerview;

/**
 * Resource tables. Each int[] lists attribute ids, and each Name_attr constant is that attribute's
 * position in its array. An array and its constants must always change together.
 */
public final class R {
   public static final class styleable {
      public static final int[] FontFamily = {
         2130903162, 2130903163, 2130903164, 2130903165, 2130903166, 2130903167
      };

      /**
       * Entries are in ascending numeric order, not name order. That is why android_fontWeight
       * sits at index 1 and android_fontStyle at index 2.
       */
      public static final int[] FontFamilyFont = {
         16844082, 16844083, 16844095, 2130903160, 2130903168, 2130903169
      };

      /**
       * Six entries, indices 0 to 5, one constant each.
       */
      public static final int FontFamily_fontProviderAuthority = 0;
      public static final int FontFamily_fontProviderCerts = 1;
      public static final int FontFamily_fontProviderFetchStrategy = 2;
      public static final int FontFamily_fontProviderFetchTimeout = 3;
      public static final int FontFamily_fontProviderPackage = 4;
      public static final int FontFamily_fontProviderQuery = 5;

      public static final int FontFamilyFont_android_font = 0;
      public static final int FontFamilyFont_android_fontStyle = 2;
      public static final int FontFamilyFont_android_fontWeight = 1;
      public static final int FontFamilyFont_font = 3;
      public static final int FontFamilyFont_fontStyle = 4;
      public static final int FontFamilyFont_fontWeight = 5;

      /**
       * Eleven entries, indices 0 to 10, each covered by exactly one constant below. Adding an
       * attribute shifts every later index.
       */
      public static final int[] RecyclerView = {
         16842948,
         16842993,
         2130903155,
         2130903156,
         2130903157,
         2130903158,
         2130903159,
         2130903187,
         2130903228,
         2130903243,
         2130903249,
      };

      public static final int RecyclerView_android_descendantFocusability = 1;
      public static final int RecyclerView_android_orientation = 0;
      public static final int RecyclerView_fastScrollEnabled = 2;
      public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
      public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
      public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
      public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
      public static final int RecyclerView_layoutManager = 7;
      public static final int RecyclerView_reverseLayout = 8;
      public static final int RecyclerView_spanCount = 9;
      public static final int RecyclerView_stackFromEnd = 10;
   }

   /**
    * Each value must equal the id the same resource has in the packaged resources. Otherwise a
    * lookup by one of these constants resolves to a different resource.
    */
   public static final class dimen {
      public static final int compat_button_inset_horizontal_material = 2131099725;
      public static final int compat_button_inset_vertical_material = 2131099726;
      public static final int compat_button_padding_horizontal_material = 2131099727;
      public static final int compat_button_padding_vertical_material = 2131099728;
      public static final int compat_control_corner_material = 2131099729;

      public static final int fastscroll_default_thickness = 2131099733;
      public static final int fastscroll_margin = 2131099734;
      public static final int fastscroll_minimum_range = 2131099735;

      public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099747;
      public static final int item_touch_helper_swipe_escape_max_velocity = 2131099748;
      public static final int item_touch_helper_swipe_escape_velocity = 2131099749;

      public static final int notification_action_icon_size = 2131099756;
      public static final int notification_action_text_size = 2131099757;
      public static final int notification_big_circle_margin = 2131099758;
      public static final int notification_content_margin_start = 2131099759;
      public static final int notification_large_icon_height = 2131099760;
      public static final int notification_large_icon_width = 2131099761;
      public static final int notification_main_column_padding_top = 2131099762;
      public static final int notification_media_narrow_margin = 2131099763;
      public static final int notification_right_icon_size = 2131099764;
      public static final int notification_right_side_padding_top = 2131099765;
      public static final int notification_small_icon_background_padding = 2131099766;
      public static final int notification_small_icon_size_as_large = 2131099767;
      public static final int notification_subtext_size = 2131099768;
      public static final int notification_top_pad = 2131099769;
      public static final int notification_top_pad_large_text = 2131099770;
   }
}
