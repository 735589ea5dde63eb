/*
 * Turns layout resource ids and root view tags into binding objects for the AndroidX data binding
 * library. A layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small
 * local index from 1 to 50. getDataBinder then switches on that index, checks the root view's tag
 * against the one string that layout expects, and builds the matching binding class. getLayoutId
 * runs the other way, from a tag string back to a resource id through InnerLayoutIdLookup, and
 * convertBrIdToString turns a binding variable id into its name. All the tables are static, filled
 * once when their class initializes, and only read afterwards.
 */
package com.talvetra.wowos;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talvetra.wowos.databinding.ActFragmentDataBindingImpl;
import com.talvetra.wowos.databinding.BlackListDatabindingImpl;
import com.talvetra.wowos.databinding.FeedMessageItemDataBindingImpl;
import com.talvetra.wowos.databinding.FragCardCityCardBindingImpl;
import com.talvetra.wowos.databinding.FragCardEduCardBindingImpl;
import com.talvetra.wowos.databinding.FragCardEndCardBindingImpl;
import com.talvetra.wowos.databinding.FragCardHeightCardBindingImpl;
import com.talvetra.wowos.databinding.FragCardHomeCardBindingImpl;
import com.talvetra.wowos.databinding.FragCardLoveCardBindingImpl;
import com.talvetra.wowos.databinding.FragCardPetCardBindingImpl;
import com.talvetra.wowos.databinding.FragCardSportCardBindingImpl;
import com.talvetra.wowos.databinding.FragCardWantCardBindingImpl;
import com.talvetra.wowos.databinding.FragChatItemBindingImpl;
import com.talvetra.wowos.databinding.FragChatMainBindingImpl;
import com.talvetra.wowos.databinding.FragChatSecondBindingImpl;
import com.talvetra.wowos.databinding.FragDriftBindingImpl;
import com.talvetra.wowos.databinding.FragImagePreviewBindingImpl;
import com.talvetra.wowos.databinding.FragGetPhoneCodeBindingImpl;
import com.talvetra.wowos.databinding.FragInputNickNameBindingImpl;
import com.talvetra.wowos.databinding.FragLoginAlbumBindingImpl;
import com.talvetra.wowos.databinding.EditProfileDataBindingImpl;
import com.talvetra.wowos.databinding.FragLoginWayBindingImpl;
import com.talvetra.wowos.databinding.FragMyQrcodeBindingImpl;
import com.talvetra.wowos.databinding.FragNewFansListBindingImpl;
import com.talvetra.wowos.databinding.FragNewFriendReccoandBindingImpl;
import com.talvetra.wowos.databinding.FragNewFriendsBindingImpl;
import com.talvetra.wowos.databinding.FragPublishGuidBindingImpl;
import com.talvetra.wowos.databinding.FragmentPublishBindingImpl;
import com.talvetra.wowos.databinding.FragSearchIdBindingImpl;
import com.talvetra.wowos.databinding.FragSearchThirdPartyBindingImpl;
import com.talvetra.wowos.databinding.FragSelectGenderBindingImpl;
import com.talvetra.wowos.databinding.FragSessionListBindingImpl;
import com.talvetra.wowos.databinding.FragUploadHeadPhotoBindingImpl;
import com.talvetra.wowos.databinding.FragVerifyCodeBindingImpl;
import com.talvetra.wowos.databinding.FragViewListBindingImpl;
import com.talvetra.wowos.databinding.FragmentNearFeedBindingImpl;
import com.talvetra.wowos.databinding.MineFeedDataBindingImpl;
import com.talvetra.wowos.databinding.HomeDataBindingImpl;
import com.talvetra.wowos.databinding.HomeFeedWrapBindingImpl;
import com.talvetra.wowos.databinding.HomeWrapBindingImpl;
import com.talvetra.wowos.databinding.RecordDataBindingImpl;
import com.talvetra.wowos.databinding.LuaViewDataBindingImpl;
import com.talvetra.wowos.databinding.PrivacyDatabindingImpl;
import com.talvetra.wowos.databinding.SettingDataBindingImpl;
import com.talvetra.wowos.databinding.SplashPublishDataBindingImpl;
import com.talvetra.wowos.databinding.UserFeedListDataBindingImpl;
import com.talvetra.wowos.databinding.UserProfileDataBindingImpl;
import com.talvetra.wowos.databinding.UserMessageWrapBindingImpl;
import com.talvetra.wowos.databinding.WXAggregateDataBindingImpl;
import com.talvetra.wowos.databinding.WebViewDatabindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves the layouts of this module and, through collectDependencies, hands the library's base
 * adapters mapper to the framework as well. Adding a layout takes four matching edits: a LAYOUT_
 * constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a
 * tag entry in InnerLayoutIdLookup. If one is left out, lookups for that layout either return null
 * or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local indices start at 1 and run without gaps to 50. Index 0 stays free because
     * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as meaning the
     * layout does not belong to this mapper.
     */
    public static final int LAYOUT_FRAGCARDCITYCARD = 1;

    public static final int LAYOUT_FRAGCARDEDUCARD = 2;

    public static final int LAYOUT_FRAGCARDENDCARD = 3;

    public static final int LAYOUT_FRAGCARDHEIGHTCARD = 4;

    public static final int LAYOUT_FRAGCARDHOMECARD = 5;

    public static final int LAYOUT_FRAGCARDLOVECARD = 6;

    public static final int LAYOUT_FRAGCARDPETCARD = 7;

    public static final int LAYOUT_FRAGCARDSPORTCARD = 8;

    /**
     * Indices 1 to 9 cover the frag_card layouts. Each of them builds a binding class named after
     * its layout, so frag_card_want_card leads to FragCardWantCardBindingImpl.
     */
    public static final int LAYOUT_FRAGCARDWANTCARD = 9;

    public static final int LAYOUT_FRAGCHATITEM = 10;

    public static final int LAYOUT_FRAGCHATMAIN = 11;

    public static final int LAYOUT_FRAGCHATSECOND = 12;

    public static final int LAYOUT_FRAGDRIFT = 13;

    public static final int LAYOUT_FRAGGETPHONECODE = 14;

    public static final int LAYOUT_FRAGIMAGEPREVIEW = 15;

    public static final int LAYOUT_FRAGINPUTNICKNAME = 16;

    public static final int LAYOUT_FRAGLOGINALBUM = 17;

    public static final int LAYOUT_FRAGLOGINWAY = 18;

    /**
     * Index 19 is one of the places where the binding class does not follow the layout name.
     * frag_lua builds LuaViewDataBindingImpl, so a class named after the layout will not be found.
     */
    public static final int LAYOUT_FRAGLUA = 19;

    public static final int LAYOUT_FRAGMYQRCODE = 20;

    public static final int LAYOUT_FRAGNEWFANSLIST = 21;

    public static final int LAYOUT_FRAGNEWFRIENDRECCOAND = 22;

    public static final int LAYOUT_FRAGNEWFRIENDS = 23;

    public static final int LAYOUT_FRAGPUBLISHGUID = 24;

    public static final int LAYOUT_FRAGSEARCHID = 25;

    public static final int LAYOUT_FRAGSEARCHTHIRDPARTY = 26;

    public static final int LAYOUT_FRAGSELECTGENDER = 27;

    public static final int LAYOUT_FRAGSESSIONLIST = 28;

    public static final int LAYOUT_FRAGUPLOADHEADPHOTO = 29;

    public static final int LAYOUT_FRAGVERIFYCODE = 30;

    public static final int LAYOUT_FRAGVIEWLIST = 31;

    /**
     * From 32 on, the indices cover the layouts that start with fragment_. Most of them build
     * binding classes whose names do not match the layout name, and the switch cases are the only
     * place that records which class goes with which layout.
     */
    public static final int LAYOUT_FRAGMENTACTLAYOUT = 32;

    public static final int LAYOUT_FRAGMENTBLACKLIST = 33;

    public static final int LAYOUT_FRAGMENTEDITPROFILE = 34;

    public static final int LAYOUT_FRAGMENTFEEDMESSAGE = 35;

    public static final int LAYOUT_FRAGMENTFEEDMESSAGEITEM = 36;

    public static final int LAYOUT_FRAGMENTHOMEFEEDLAYOUT = 37;

    public static final int LAYOUT_FRAGMENTHOMELAYOUT = 38;

    public static final int LAYOUT_FRAGMENTHOMERECORD = 39;

    public static final int LAYOUT_FRAGMENTHOMEWRAPLAYOUT = 40;

    public static final int LAYOUT_FRAGMENTMINEFEEDLAYOUT = 41;

    public static final int LAYOUT_FRAGMENTNEARFEED = 42;

    public static final int LAYOUT_FRAGMENTPRIVACY = 43;

    public static final int LAYOUT_FRAGMENTPUBLISH = 44;

    public static final int LAYOUT_FRAGMENTSETTING = 45;

    public static final int LAYOUT_FRAGMENTSPLASHPUBLISH = 46;

    public static final int LAYOUT_FRAGMENTUSERFEEDLIST = 47;

    public static final int LAYOUT_FRAGMENTUSERPROFILE = 48;

    public static final int LAYOUT_FRAGMENTWEBVIEW = 49;

    public static final int LAYOUT_FRAGMENTWXAGGREGATEPAGE = 50;

    /**
     * Maps R.layout resource ids to the local indices above. Its initial capacity of 50 is exactly
     * the number of entries put below. A layout id that is not in the table reads as 0.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

    static {
        // Each put links one resource id to one index, so R.layout.frag_card_city_card yields 1
        // and reaches case LAYOUT_FRAGCARDCITYCARD. Putting the same resource id twice would
        // silently overwrite the earlier index.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_card_city_card, LAYOUT_FRAGCARDCITYCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_card_edu_card, LAYOUT_FRAGCARDEDUCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_card_end_card, LAYOUT_FRAGCARDENDCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_card_height_card, LAYOUT_FRAGCARDHEIGHTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_card_home_card, LAYOUT_FRAGCARDHOMECARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_card_love_card, LAYOUT_FRAGCARDLOVECARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_card_pet_card, LAYOUT_FRAGCARDPETCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_card_sport_card, LAYOUT_FRAGCARDSPORTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_card_want_card, LAYOUT_FRAGCARDWANTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_chat_item, LAYOUT_FRAGCHATITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_chat_main, LAYOUT_FRAGCHATMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_chat_second, LAYOUT_FRAGCHATSECOND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_drift, LAYOUT_FRAGDRIFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_get_phone_code, LAYOUT_FRAGGETPHONECODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_image_preview, LAYOUT_FRAGIMAGEPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_input_nick_name, LAYOUT_FRAGINPUTNICKNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_login_album, LAYOUT_FRAGLOGINALBUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_login_way, LAYOUT_FRAGLOGINWAY);
        // frag_lua is stored under index 19. Its case builds LuaViewDataBindingImpl, not a class
        // named after the layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_lua, LAYOUT_FRAGLUA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_my_qrcode, LAYOUT_FRAGMYQRCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_new_fans_list, LAYOUT_FRAGNEWFANSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_new_friend_reccoand, LAYOUT_FRAGNEWFRIENDRECCOAND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_new_friends, LAYOUT_FRAGNEWFRIENDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_publish_guid, LAYOUT_FRAGPUBLISHGUID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_search_id, LAYOUT_FRAGSEARCHID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_search_third_party, LAYOUT_FRAGSEARCHTHIRDPARTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_select_gender, LAYOUT_FRAGSELECTGENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_session_list, LAYOUT_FRAGSESSIONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_upload_head_photo, LAYOUT_FRAGUPLOADHEADPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_verify_code, LAYOUT_FRAGVERIFYCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_view_list, LAYOUT_FRAGVIEWLIST);
        // From here on the fragment_ layouts get indices 32 to 50, in the same order as the
        // constants. The order itself does not matter, only that each resource id and index pair
        // is correct.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_act_layout, LAYOUT_FRAGMENTACTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_black_list, LAYOUT_FRAGMENTBLACKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_message, LAYOUT_FRAGMENTFEEDMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_message_item, LAYOUT_FRAGMENTFEEDMESSAGEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_feed_layout, LAYOUT_FRAGMENTHOMEFEEDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_layout, LAYOUT_FRAGMENTHOMELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_record, LAYOUT_FRAGMENTHOMERECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_wrap_layout, LAYOUT_FRAGMENTHOMEWRAPLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_feed_layout, LAYOUT_FRAGMENTMINEFEEDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_near_feed, LAYOUT_FRAGMENTNEARFEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy, LAYOUT_FRAGMENTPRIVACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_publish, LAYOUT_FRAGMENTPUBLISH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash_publish, LAYOUT_FRAGMENTSPLASHPUBLISH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_feed_list, LAYOUT_FRAGMENTUSERFEEDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
        // This is the last of 50 puts, which matches the table's capacity and the highest
        // constant, 50.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wx_aggregate_page, LAYOUT_FRAGMENTWXAGGREGATEPAGE);
    }

    /**
     * Builds a new list on every call. The list holds one mapper, the library's base adapters
     * mapper, so the framework can look up bindings this class does not know. The capacity of 1
     * matches that single add.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view. A layout id this mapper does not know gives a
     * local index of 0 and returns null, which lets other mappers try it. A known layout whose
     * view has a null tag throws RuntimeException. A known layout with an unexpected tag throws
     * IllegalArgumentException that includes the tag it received. For example, R.layout.frag_drift
     * gives 13; with tag "layout/frag_drift_0" the method returns a FragDriftBindingImpl, and with
     * any other tag it throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The result is 0 when layoutId is missing from the table. Since no constant is 0, that
        // value cannot be confused with a real layout.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The tag is only read for known layouts. For any other layout id the view is not
        // inspected, and the method returns null straight away.
        if(localizedLayoutId > 0) {
            // The root view's tag is what shows which form of the layout the view was inflated
            // from. A null tag stops the call with an exception instead of letting it fall through
            // to null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every local index from 1 to 50 has a case here, and each case either returns a
            // binding or throws. The check uses String.equals on a constant, so a tag that is not
            // an equal String, such as an Integer, fails and throws. Each layout accepts exactly
            // one tag, and that tag is the same string used as its key in InnerLayoutIdLookup.
            switch(localizedLayoutId) {
                // The frag_card cases, indices 1 to 9, all follow the same pattern: compare the
                // tag, build the binding named after the layout, or throw with the layout's name.
                case  LAYOUT_FRAGCARDCITYCARD: {
                    if ("layout/frag_card_city_card_0".equals(tag)) {
                        return new FragCardCityCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_card_city_card is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGCARDEDUCARD: {
                    if ("layout/frag_card_edu_card_0".equals(tag)) {
                        return new FragCardEduCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_card_edu_card is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGCARDENDCARD: {
                    if ("layout/frag_card_end_card_0".equals(tag)) {
                        return new FragCardEndCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_card_end_card is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGCARDHEIGHTCARD: {
                    if ("layout/frag_card_height_card_0".equals(tag)) {
                        return new FragCardHeightCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_card_height_card is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGCARDHOMECARD: {
                    if ("layout/frag_card_home_card_0".equals(tag)) {
                        return new FragCardHomeCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_card_home_card is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGCARDLOVECARD: {
                    if ("layout/frag_card_love_card_0".equals(tag)) {
                        return new FragCardLoveCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_card_love_card is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGCARDPETCARD: {
                    if ("layout/frag_card_pet_card_0".equals(tag)) {
                        return new FragCardPetCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_card_pet_card is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGCARDSPORTCARD: {
                    if ("layout/frag_card_sport_card_0".equals(tag)) {
                        return new FragCardSportCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_card_sport_card is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGCARDWANTCARD: {
                    if ("layout/frag_card_want_card_0".equals(tag)) {
                        return new FragCardWantCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_card_want_card is invalid. Received: " + tag);
                }
                // The three chat layouts, indices 10 to 12, each build the binding class named
                // after their own layout.
                case  LAYOUT_FRAGCHATITEM: {
                    if ("layout/frag_chat_item_0".equals(tag)) {
                        return new FragChatItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_chat_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGCHATMAIN: {
                    if ("layout/frag_chat_main_0".equals(tag)) {
                        return new FragChatMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_chat_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGCHATSECOND: {
                    if ("layout/frag_chat_second_0".equals(tag)) {
                        return new FragChatSecondBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_chat_second is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGDRIFT: {
                    if ("layout/frag_drift_0".equals(tag)) {
                        return new FragDriftBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_drift is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGGETPHONECODE: {
                    if ("layout/frag_get_phone_code_0".equals(tag)) {
                        return new FragGetPhoneCodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_get_phone_code is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGIMAGEPREVIEW: {
                    if ("layout/frag_image_preview_0".equals(tag)) {
                        return new FragImagePreviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_image_preview is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGINPUTNICKNAME: {
                    if ("layout/frag_input_nick_name_0".equals(tag)) {
                        return new FragInputNickNameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_input_nick_name is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGLOGINALBUM: {
                    if ("layout/frag_login_album_0".equals(tag)) {
                        return new FragLoginAlbumBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_login_album is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGLOGINWAY: {
                    if ("layout/frag_login_way_0".equals(tag)) {
                        return new FragLoginWayBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_login_way is invalid. Received: " + tag);
                }
                // A matching tag builds LuaViewDataBindingImpl. Anyone looking for a FragLua
                // binding class should use this one instead.
                case  LAYOUT_FRAGLUA: {
                    if ("layout/frag_lua_0".equals(tag)) {
                        return new LuaViewDataBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_lua is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMYQRCODE: {
                    if ("layout/frag_my_qrcode_0".equals(tag)) {
                        return new FragMyQrcodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_my_qrcode is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGNEWFANSLIST: {
                    if ("layout/frag_new_fans_list_0".equals(tag)) {
                        return new FragNewFansListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_new_fans_list is invalid. Received: " + tag);
                }
                // The layout name frag_new_friend_reccoand and its binding class share the same
                // spelling. The tag string has to match that spelling exactly.
                case  LAYOUT_FRAGNEWFRIENDRECCOAND: {
                    if ("layout/frag_new_friend_reccoand_0".equals(tag)) {
                        return new FragNewFriendReccoandBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_new_friend_reccoand is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGNEWFRIENDS: {
                    if ("layout/frag_new_friends_0".equals(tag)) {
                        return new FragNewFriendsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_new_friends is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGPUBLISHGUID: {
                    if ("layout/frag_publish_guid_0".equals(tag)) {
                        return new FragPublishGuidBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_publish_guid is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGSEARCHID: {
                    if ("layout/frag_search_id_0".equals(tag)) {
                        return new FragSearchIdBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_search_id is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGSEARCHTHIRDPARTY: {
                    if ("layout/frag_search_third_party_0".equals(tag)) {
                        return new FragSearchThirdPartyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_search_third_party is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGSELECTGENDER: {
                    if ("layout/frag_select_gender_0".equals(tag)) {
                        return new FragSelectGenderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_select_gender is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGSESSIONLIST: {
                    if ("layout/frag_session_list_0".equals(tag)) {
                        return new FragSessionListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_session_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGUPLOADHEADPHOTO: {
                    if ("layout/frag_upload_head_photo_0".equals(tag)) {
                        return new FragUploadHeadPhotoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_upload_head_photo is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGVERIFYCODE: {
                    if ("layout/frag_verify_code_0".equals(tag)) {
                        return new FragVerifyCodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_verify_code is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGVIEWLIST: {
                    if ("layout/frag_view_list_0".equals(tag)) {
                        return new FragViewListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_view_list is invalid. Received: " + tag);
                }
                // fragment_act_layout builds ActFragmentDataBindingImpl. In the cases from here
                // down, the binding class names mostly do not follow the layout names.
                case  LAYOUT_FRAGMENTACTLAYOUT: {
                    if ("layout/fragment_act_layout_0".equals(tag)) {
                        return new ActFragmentDataBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_act_layout is invalid. Received: " + tag);
                }
                // fragment_black_list builds BlackListDatabindingImpl. Note the lower-case b in
                // "binding" in this class name.
                case  LAYOUT_FRAGMENTBLACKLIST: {
                    if ("layout/fragment_black_list_0".equals(tag)) {
                        return new BlackListDatabindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_black_list is invalid. Received: " + tag);
                }
                // fragment_edit_profile builds EditProfileDataBindingImpl.
                case  LAYOUT_FRAGMENTEDITPROFILE: {
                    if ("layout/fragment_edit_profile_0".equals(tag)) {
                        return new EditProfileDataBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
                }
                // fragment_feed_message builds UserMessageWrapBindingImpl. Neither the word feed
                // nor the word message order of the layout name appears in that class name.
                case  LAYOUT_FRAGMENTFEEDMESSAGE: {
                    if ("layout/fragment_feed_message_0".equals(tag)) {
                        return new UserMessageWrapBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_feed_message is invalid. Received: " + tag);
                }
                // fragment_feed_message_item builds FeedMessageItemDataBindingImpl.
                case  LAYOUT_FRAGMENTFEEDMESSAGEITEM: {
                    if ("layout/fragment_feed_message_item_0".equals(tag)) {
                        return new FeedMessageItemDataBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_feed_message_item is invalid. Received: " + tag);
                }
                // fragment_home_feed_layout builds HomeFeedWrapBindingImpl. The next cases send
                // fragment_home_layout to HomeDataBindingImpl and fragment_home_wrap_layout to
                // HomeWrapBindingImpl, so the three home layouts are easy to mix up.
                case  LAYOUT_FRAGMENTHOMEFEEDLAYOUT: {
                    if ("layout/fragment_home_feed_layout_0".equals(tag)) {
                        return new HomeFeedWrapBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_feed_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOMELAYOUT: {
                    if ("layout/fragment_home_layout_0".equals(tag)) {
                        return new HomeDataBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_layout is invalid. Received: " + tag);
                }
                // fragment_home_record builds RecordDataBindingImpl.
                case  LAYOUT_FRAGMENTHOMERECORD: {
                    if ("layout/fragment_home_record_0".equals(tag)) {
                        return new RecordDataBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_record is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOMEWRAPLAYOUT: {
                    if ("layout/fragment_home_wrap_layout_0".equals(tag)) {
                        return new HomeWrapBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_wrap_layout is invalid. Received: " + tag);
                }
                // fragment_mine_feed_layout builds MineFeedDataBindingImpl. The next case,
                // fragment_near_feed, is one of the few in this range whose class name follows its
                // layout name.
                case  LAYOUT_FRAGMENTMINEFEEDLAYOUT: {
                    if ("layout/fragment_mine_feed_layout_0".equals(tag)) {
                        return new MineFeedDataBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mine_feed_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNEARFEED: {
                    if ("layout/fragment_near_feed_0".equals(tag)) {
                        return new FragmentNearFeedBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_near_feed is invalid. Received: " + tag);
                }
                // fragment_privacy builds PrivacyDatabindingImpl, again spelled with a lower-case
                // b in "binding".
                case  LAYOUT_FRAGMENTPRIVACY: {
                    if ("layout/fragment_privacy_0".equals(tag)) {
                        return new PrivacyDatabindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPUBLISH: {
                    if ("layout/fragment_publish_0".equals(tag)) {
                        return new FragmentPublishBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_publish is invalid. Received: " + tag);
                }
                // fragment_setting builds SettingDataBindingImpl, and fragment_splash_publish
                // builds SplashPublishDataBindingImpl.
                case  LAYOUT_FRAGMENTSETTING: {
                    if ("layout/fragment_setting_0".equals(tag)) {
                        return new SettingDataBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSPLASHPUBLISH: {
                    if ("layout/fragment_splash_publish_0".equals(tag)) {
                        return new SplashPublishDataBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_splash_publish is invalid. Received: " + tag);
                }
                // fragment_user_feed_list builds UserFeedListDataBindingImpl, and
                // fragment_user_profile builds UserProfileDataBindingImpl.
                case  LAYOUT_FRAGMENTUSERFEEDLIST: {
                    if ("layout/fragment_user_feed_list_0".equals(tag)) {
                        return new UserFeedListDataBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_feed_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTUSERPROFILE: {
                    if ("layout/fragment_user_profile_0".equals(tag)) {
                        return new UserProfileDataBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
                }
                // fragment_webview builds WebViewDatabindingImpl, and the last case,
                // fragment_wx_aggregate_page, builds WXAggregateDataBindingImpl.
                case  LAYOUT_FRAGMENTWEBVIEW: {
                    if ("layout/fragment_webview_0".equals(tag)) {
                        return new WebViewDatabindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWXAGGREGATEPAGE: {
                    if ("layout/fragment_wx_aggregate_page_0".equals(tag)) {
                        return new WXAggregateDataBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wx_aggregate_page is invalid. Received: " + tag);
                }
            }
        }
        // Every value stored in the lookup has a case that returns or throws. That means only
        // layout ids missing from the lookup reach this line.
        return null;
    }

    /**
     * The variant for a layout with several root views. No layout in this mapper builds a binding
     * from several roots, so every path returns null or throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returning early for a null or empty array keeps views[0] below from throwing an index
        // error. A caller passing no views simply gets null.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same lookup as the single-view method. A layout id this mapper does not know
        // skips the tag check entirely.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read. The tags on the other views in the array are
            // never examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached both for unknown layouts and for known layouts whose first view has a non-null
        // tag. In either case the caller receives null.
        return null;
    }

    /**
     * The reverse of the tag checks in getDataBinder: it turns a root view tag into the R.layout
     * id for that layout. Both a null tag and an unknown tag give 0, which the framework treats as
     * not found. For example, "layout/frag_chat_main_0" gives R.layout.frag_chat_main, while
     * "layout/frag_chat_main_1" gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // The null check answers before the map is touched, so a null tag gives 0 directly rather
        // than depending on how HashMap handles a null key.
        if (tag == null) {
            return 0;
        }
        // Using this nested class for the first time initializes it, which fills its 50-entry
        // table once. Later calls only read the table.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The boxed value is checked for null before it is unboxed. A missing key therefore gives
        // 0 instead of a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding variable id into its name using InnerBrLookup. An id with no entry gives
     * null, not an exception. For example, 1 gives "viewmodel", 2 gives "viewModel", and 5 gives
     * null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Maps binding variable ids to their names. The class is nested and static, so its table is
     * built the first time convertBrIdToString reads it, not when the outer class loads.
     */
    public static class InnerBrLookup {
        /**
         * Holds three entries with an initial capacity of 4, so one more id can be added without
         * the backing arrays growing.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            // Id 0 maps to "_all". Since lookups go by the exact integer key, a 0 passed to
            // convertBrIdToString always gives this name.
            sKeys.put(0, "_all");
            // "viewmodel" and "viewModel" differ only in the case of one letter but are two
            // separate ids, 1 and 2. Binding code that refers to one of them does not reach the
            // other.
            sKeys.put(1, "viewmodel");
            sKeys.put(2, "viewModel");
        }
    }

    /**
     * Maps each root view tag string to its R.layout id. For every layout, the key must equal the
     * string checked in the matching getDataBinder case. Otherwise getLayoutId could return an id
     * whose binder then rejects the same tag.
     */
    public static class InnerLayoutIdLookup {
        /**
         * A HashMap created with capacity 50 starts with 64 buckets and a resize threshold of 48
         * at the default load factor of 0.75. Putting the 49th of the 50 entries therefore doubles
         * the table to 128 buckets, once, while the class initializes.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

        static {
            // Each key is the layout name with a "layout/" prefix and a "_0" suffix, so
            // "layout/frag_card_city_card_0" gives R.layout.frag_card_city_card. A duplicate key
            // would overwrite the earlier layout id.
            sKeys.put("layout/frag_card_city_card_0", R.layout.frag_card_city_card);
            sKeys.put("layout/frag_card_edu_card_0", R.layout.frag_card_edu_card);
            sKeys.put("layout/frag_card_end_card_0", R.layout.frag_card_end_card);
            sKeys.put("layout/frag_card_height_card_0", R.layout.frag_card_height_card);
            sKeys.put("layout/frag_card_home_card_0", R.layout.frag_card_home_card);
            sKeys.put("layout/frag_card_love_card_0", R.layout.frag_card_love_card);
            sKeys.put("layout/frag_card_pet_card_0", R.layout.frag_card_pet_card);
            sKeys.put("layout/frag_card_sport_card_0", R.layout.frag_card_sport_card);
            sKeys.put("layout/frag_card_want_card_0", R.layout.frag_card_want_card);
            sKeys.put("layout/frag_chat_item_0", R.layout.frag_chat_item);
            sKeys.put("layout/frag_chat_main_0", R.layout.frag_chat_main);
            sKeys.put("layout/frag_chat_second_0", R.layout.frag_chat_second);
            sKeys.put("layout/frag_drift_0", R.layout.frag_drift);
            sKeys.put("layout/frag_get_phone_code_0", R.layout.frag_get_phone_code);
            sKeys.put("layout/frag_image_preview_0", R.layout.frag_image_preview);
            sKeys.put("layout/frag_input_nick_name_0", R.layout.frag_input_nick_name);
            sKeys.put("layout/frag_login_album_0", R.layout.frag_login_album);
            sKeys.put("layout/frag_login_way_0", R.layout.frag_login_way);
            // The frag_lua tag maps back to R.layout.frag_lua. Its binding class,
            // LuaViewDataBindingImpl, plays no part in this table, because it maps tags to layouts
            // and not to classes.
            sKeys.put("layout/frag_lua_0", R.layout.frag_lua);
            sKeys.put("layout/frag_my_qrcode_0", R.layout.frag_my_qrcode);
            sKeys.put("layout/frag_new_fans_list_0", R.layout.frag_new_fans_list);
            sKeys.put("layout/frag_new_friend_reccoand_0", R.layout.frag_new_friend_reccoand);
            sKeys.put("layout/frag_new_friends_0", R.layout.frag_new_friends);
            sKeys.put("layout/frag_publish_guid_0", R.layout.frag_publish_guid);
            sKeys.put("layout/frag_search_id_0", R.layout.frag_search_id);
            sKeys.put("layout/frag_search_third_party_0", R.layout.frag_search_third_party);
            sKeys.put("layout/frag_select_gender_0", R.layout.frag_select_gender);
            sKeys.put("layout/frag_session_list_0", R.layout.frag_session_list);
            sKeys.put("layout/frag_upload_head_photo_0", R.layout.frag_upload_head_photo);
            sKeys.put("layout/frag_verify_code_0", R.layout.frag_verify_code);
            sKeys.put("layout/frag_view_list_0", R.layout.frag_view_list);
            // The fragment_ layouts follow the same tag pattern, whatever their binding classes
            // are called. Renaming a binding class does not change its key here, but renaming a
            // layout changes both this key and its switch case.
            sKeys.put("layout/fragment_act_layout_0", R.layout.fragment_act_layout);
            sKeys.put("layout/fragment_black_list_0", R.layout.fragment_black_list);
            sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
            sKeys.put("layout/fragment_feed_message_0", R.layout.fragment_feed_message);
            sKeys.put("layout/fragment_feed_message_item_0", R.layout.fragment_feed_message_item);
            sKeys.put("layout/fragment_home_feed_layout_0", R.layout.fragment_home_feed_layout);
            sKeys.put("layout/fragment_home_layout_0", R.layout.fragment_home_layout);
            sKeys.put("layout/fragment_home_record_0", R.layout.fragment_home_record);
            sKeys.put("layout/fragment_home_wrap_layout_0", R.layout.fragment_home_wrap_layout);
            sKeys.put("layout/fragment_mine_feed_layout_0", R.layout.fragment_mine_feed_layout);
            sKeys.put("layout/fragment_near_feed_0", R.layout.fragment_near_feed);
            sKeys.put("layout/fragment_privacy_0", R.layout.fragment_privacy);
            sKeys.put("layout/fragment_publish_0", R.layout.fragment_publish);
            sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
            sKeys.put("layout/fragment_splash_publish_0", R.layout.fragment_splash_publish);
            sKeys.put("layout/fragment_user_feed_list_0", R.layout.fragment_user_feed_list);
            sKeys.put("layout/fragment_user_profile_0", R.layout.fragment_user_profile);
            sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
            // This is the last of the 50 entries, matching the 50 puts into
            // INTERNAL_LAYOUT_ID_LOOKUP. A layout added to one table but not the other breaks the
            // round trip between getLayoutId and getDataBinder.
            sKeys.put("layout/fragment_wx_aggregate_page_0", R.layout.fragment_wx_aggregate_page);
        }
    }
}
