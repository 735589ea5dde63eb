package com.talvetra.wowos.base;

import com.talvetra.wowos.base.bean.network.FeedBean_;
import com.talvetra.wowos.base.bean.network.FeedContent_;
import com.talvetra.wowos.base.bean.network.GuidBean_;
import com.talvetra.wowos.base.bean.network.SiteInfo_;
import com.talvetra.wowos.base.bean.network.WowoUserBean_;
import com.talvetra.wowos.base.objectbox.bean.DBPublishBean_;
import com.talvetra.wowos.base.objectbox.bean.DBUserData_;
import com.talvetra.wowos.base.objectbox.im.WMessage_;
import com.talvetra.wowos.base.objectbox.im.WNotify_;
import com.talvetra.wowos.base.objectbox.im.WSession_;

import l.a.b;
import l.a.f_2;

/**
 * Schema for ten entities, each with a number-and-long pair for the entity and one for every
 * property. Some pairs reappear elsewhere: in an entity's closing pair, in the reference targets
 * and in getModel. A changed pair must change in every place it is repeated.
 */
public class MyObjectBox {
    /**
     * DBPublishBean's entity pair is (3, 2595015067795189875L). Its properties use every number
     * from 1 to 26, though not in call order.
     */
    public static void buildEntityDBPublishBean(f_2 modelBuilder) {
        f_2.a entity = modelBuilder.a("DBPublishBean");
        entity.a(3, 2595015067795189875L);
        // This is the same pair as isChosenFromLocal at the end, (26, 1471280882805521753L), the
        // highest-numbered property here. It must follow any property numbered above 26.
        entity.b(26, 1471280882805521753L);
        entity.a(1);
        f_2.b idProperty = entity.a("id", 6);
        idProperty.a(1, 2400724611591653354L);
        idProperty.a(129);
        f_2.b typeProperty = entity.a("type", 5);
        typeProperty.a(2, 6614236204937599733L);
        typeProperty.a(4);
        entity.a("guids", 9).a(3, 5183892954125296718L);
        entity.a("localPath", 9).a(4, 8415059836232281731L);
        entity.a("feedContents", 9).a(5, 522379388426672214L);
        f_2.b changeLocalPathProperty = entity.a("changeLocalPath", 1);
        changeLocalPathProperty.a(6, 1237031612160546472L);
        changeLocalPathProperty.a(4);
        entity.a("location", 9).a(8, 7865073533150294279L);
        // from is numbered 13 yet comes before sid at 9, so the first numbers do not follow line
        // order. Moving a line must carry its pair with it rather than renumbering.
        entity.a("from", 9).a(13, 8794594352223937085L);
        entity.a("sid", 9).a(9, 5393036408685435020L);
        entity.a("siteInfo", 9).a(10, 3280008859715754484L);
        f_2.b widthProperty = entity.a("width", 5);
        widthProperty.a(11, 1551937488891532900L);
        widthProperty.a(2);
        f_2.b heightProperty = entity.a("height", 5);
        heightProperty.a(12, 6627466249350342742L);
        heightProperty.a(2);
        entity.a("actId", 9).a(14, 4914028025380695682L);
        f_2.b musicIdProperty = entity.a("musicId", 5);
        musicIdProperty.a(15, 1175389552149589356L);
        musicIdProperty.a(4);
        f_2.b stateProperty = entity.a("state", 5);
        stateProperty.a(7, 4227761796515616532L);
        stateProperty.a(4);
        f_2.b isBlurProperty = entity.a("isBlur", 1);
        isBlurProperty.a(16, 2298532355005193214L);
        isBlurProperty.a(4);
        entity.a("url", 9).a(17, 5308778576972497359L);
        entity.a("localMusicPath", 9).a(18, 357255090045308935L);
        f_2.b startTimeProperty = entity.a("startTime", 5);
        startTimeProperty.a(19, 8506296762556599061L);
        startTimeProperty.a(4);
        f_2.b endTimeProperty = entity.a("endTime", 5);
        endTimeProperty.a(20, 4605659911345989617L);
        endTimeProperty.a(4);
        f_2.b durationProperty = entity.a("duration", 5);
        durationProperty.a(21, 7791319948132250807L);
        durationProperty.a(4);
        entity.a("author", 9).a(22, 930397658234915952L);
        entity.a("name", 9).a(23, 6204210108062331435L);
        f_2.b osPercentProperty = entity.a("osPercent", 5);
        osPercentProperty.a(24, 9115532810014057551L);
        osPercentProperty.a(4);
        f_2.b psPercentProperty = entity.a("psPercent", 5);
        psPercentProperty.a(25, 2730241450292161880L);
        psPercentProperty.a(4);
        f_2.b isChosenFromLocalProperty = entity.a("isChosenFromLocal", 1);
        isChosenFromLocalProperty.a(26, 1471280882805521753L);
        isChosenFromLocalProperty.a(4);
        entity.c();
    }

    /**
     * DBUserData has no entity.a(1) call after its closing pair, as in GuidBean and SiteInfo. The
     * other seven entities make that call.
     */
    public static void buildEntityDBUserData(f_2 modelBuilder) {
        f_2.a entity = modelBuilder.a("DBUserData");
        entity.a(2, 4005885422025269479L);
        // This repeats customWid's pair (13, 2177440420704053190L), the last and highest property
        // of this entity.
        entity.b(13, 2177440420704053190L);
        f_2.b idProperty = entity.a("id", 6);
        idProperty.a(1, 955370460255719390L);
        idProperty.a(129);
        entity.a("userName", 9).a(2, 8684651343045224859L);
        entity.a("headPhoto", 9).a(3, 4286127253330869907L);
        entity.a("userId", 9).a(4, 8319433193592179480L);
        entity.a("sessionId", 9).a(5, 469179064754664871L);
        f_2.b isLoginProperty = entity.a("isLogin", 1);
        isLoginProperty.a(6, 3837498124708853906L);
        isLoginProperty.a(4);
        entity.a("lastInputPhoneNum", 9).a(7, 8751510273955463848L);
        entity.a("userEncryptId", 9).a(8, 6241110187840654525L);
        entity.a("userBeanJson", 9).a(9, 993007539826246902L);
        entity.a("token", 9).a(10, 6103776979112214222L);
        f_2.b isSuperAdminProperty = entity.a("isSuperAdmin", 1);
        isSuperAdminProperty.a(11, 4561790704313351305L);
        isSuperAdminProperty.a(2);
        entity.a("systemWid", 9).a(12, 3123515008310647880L);
        entity.a("customWid", 9).a(13, 2177440420704053190L);
        entity.c();
    }

    /**
     * FeedBean points at SiteInfo and WowoUserBean through two four-argument properties. It also
     * points at GuidBean and FeedContent through two relation calls at the end.
     */
    public static void buildEntityFeedBean(f_2 modelBuilder) {
        f_2.a entity = modelBuilder.a("FeedBean");
        entity.a(6, 2185983455349233124L);
        // This repeats cardType's pair (29, 223153765559244273L), although cardType sits near the
        // end and not in number order.
        entity.b(29, 223153765559244273L);
        entity.a(1);
        f_2.b idProperty = entity.a("id", 6);
        idProperty.a(1, 2240295335889926435L);
        idProperty.a(129);
        f_2.b statusProperty = entity.a("status", 5);
        statusProperty.a(2, 5488024619853946770L);
        statusProperty.a(4);
        entity.a("authorWid", 9).a(3, 4497785607259837257L);
        f_2.b fidProperty = entity.a("fid", 9);
        fidProperty.a(4, 4086759495530350232L);
        // Flag 2048 appears only on properties that are followed by a second b(n, long) pair. The
        // same holds for messageId, feedId, chatWith and wid.
        fidProperty.a(2048);
        // (16, 4682768902536039682L) is the highest second pair on any property. getModel repeats
        // it, so a new pair above 16 must also change that line.
        fidProperty.b(16, 4682768902536039682L);
        f_2.b createTimeProperty = entity.a("createTime", 6);
        createTimeProperty.a(5, 415390207469310100L);
        createTimeProperty.a(4);
        f_2.b latProperty = entity.a("lat", 8);
        latProperty.a(6, 3974062390696921700L);
        latProperty.a(4);
        f_2.b lngProperty = entity.a("lng", 8);
        lngProperty.a(7, 8070754780723506703L);
        lngProperty.a(4);
        f_2.b likeCountProperty = entity.a("likeCount", 6);
        likeCountProperty.a(8, 4160246866338488557L);
        likeCountProperty.a(4);
        f_2.b chatCountProperty = entity.a("chatCount", 6);
        chatCountProperty.a(18, 7907559281389817796L);
        chatCountProperty.a(4);
        f_2.b browseCountProperty = entity.a("browseCount", 6);
        browseCountProperty.a(9, 1611142248049996629L);
        browseCountProperty.a(4);
        f_2.b chatUserCountProperty = entity.a("chatUserCount", 6);
        chatUserCountProperty.a(27, 7685840945676967151L);
        chatUserCountProperty.a(4);
        f_2.b typeProperty = entity.a("type", 5);
        typeProperty.a(10, 7899688490572424753L);
        typeProperty.a(4);
        f_2.b permissionProperty = entity.a("permission", 5);
        permissionProperty.a(11, 1089191057829277721L);
        permissionProperty.a(4);
        entity.a("mainGuid", 9).a(14, 505797640920092473L);
        f_2.b hasFakeMessageProperty = entity.a("hasFakeMessage", 1);
        hasFakeMessageProperty.a(15, 6817757956476955955L);
        hasFakeMessageProperty.a(4);
        f_2.b isLikeProperty = entity.a("isLike", 5);
        isLikeProperty.a(17, 1896196347511750656L);
        isLikeProperty.a(4);
        f_2.b isOnlyFidProperty = entity.a("isOnlyFid", 1);
        isOnlyFidProperty.a(24, 8685343410295346007L);
        isOnlyFidProperty.a(4);
        entity.a("reportUrl", 9).a(19, 2341406948568420088L);
        entity.a("actId", 9).a(25, 2519987874631802334L);
        entity.a("actFlag", 9).a(26, 6085604729789115797L);
        f_2.b callCountProperty = entity.a("callCount", 5);
        callCountProperty.a(28, 9000941769803562894L);
        callCountProperty.a(4);
        f_2.b cardTypeProperty = entity.a("cardType", 5);
        cardTypeProperty.a(29, 223153765559244273L);
        cardTypeProperty.a(4);
        // The target is named by the string "SiteInfo", which must match the name passed when
        // SiteInfo is built. Renaming that entity means changing this string as well. Flag 1548
        // appears only on these four-argument properties.
        f_2.b siteDBIdProperty = entity.a("siteDBId", "SiteInfo", "siteDB", 11);
        siteDBIdProperty.a(22, 7854719353915532793L);
        siteDBIdProperty.a(1548);
        siteDBIdProperty.b(14, 8347271868099610034L);
        // This targets "WowoUserBean" with second pair 15, one below fid's 16. WNotify and
        // WSession point at the same entity with 11 and 5.
        f_2.b authorInfoDBIdProperty = entity.a("authorInfoDBId", "WowoUserBean", "authorInfoDB", 11);
        authorInfoDBIdProperty.a(23, 4616632060666374014L);
        authorInfoDBIdProperty.a(1548);
        authorInfoDBIdProperty.b(15, 6871643454416102533L);
        // The relation is numbered 4, and its final pair (7, 6675069003293526258L) is GuidBean's
        // entity pair. The target is given by that pair, not by a name string.
        entity.a("guidsDB", 4, 9086555391043402466L, 7, 6675069003293526258L);
        // Relation 5 ends with FeedContent's entity pair (10, 2507000278269417259L). 5 is the
        // highest relation number, and getModel repeats this pair.
        entity.a("feedContentsDB", 5, 3180270431243456496L, 10, 2507000278269417259L);
        entity.c();
    }

    /**
     * FeedContent's id takes flag 1, not the 129 used by DBPublishBean, DBUserData, FeedBean,
     * WNotify, WSession and WowoUserBean. GuidBean, SiteInfo and WMessage also use 1.
     */
    public static void buildEntityFeedContent(f_2 modelBuilder) {
        f_2.a entity = modelBuilder.a("FeedContent");
        // FeedBean's relation at feedContentsDB ends with this same pair. Changing it here without
        // changing that relation breaks the link.
        entity.a(10, 2507000278269417259L);
        entity.b(3, 1513678460965657025L);
        entity.a(1);
        f_2.b idProperty = entity.a("id", 6);
        idProperty.a(1, 2933887513694757200L);
        idProperty.a(1);
        f_2.b typeProperty = entity.a("type", 5);
        typeProperty.a(2, 2379294185347853360L);
        typeProperty.a(4);
        entity.a("content", 9).a(3, 1513678460965657025L);
        // Relation 1 also ends with GuidBean's pair (7, 6675069003293526258L), so GuidBean is the
        // target of two relations. Each keeps its own pair.
        entity.a("guids", 1, 7991492663434701030L, 7, 6675069003293526258L);
        entity.c();
    }

    /**
     * GuidBean's closing pair repeats transcodeStatus (7, 7840690819295852629L). Its entity pair
     * appears in both relations that target it.
     */
    public static void buildEntityGuidBean(f_2 modelBuilder) {
        f_2.a entity = modelBuilder.a("GuidBean");
        entity.a(7, 6675069003293526258L);
        entity.b(7, 7840690819295852629L);
        f_2.b idProperty = entity.a("id", 6);
        idProperty.a(1, 3588501176941799896L);
        idProperty.a(1);
        f_2.b heightProperty = entity.a("height", 5);
        heightProperty.a(2, 8626177024519649022L);
        heightProperty.a(4);
        entity.a("guid", 9).a(3, 4384269426280059722L);
        f_2.b sizeProperty = entity.a("size", 5);
        sizeProperty.a(4, 3172780474674435217L);
        sizeProperty.a(4);
        f_2.b isOriginProperty = entity.a("isOrigin", 5);
        isOriginProperty.a(5, 5064570736926956279L);
        isOriginProperty.a(4);
        f_2.b widthProperty = entity.a("width", 5);
        widthProperty.a(6, 2970211885545518327L);
        widthProperty.a(4);
        f_2.b transcodeStatusProperty = entity.a("transcodeStatus", 5);
        transcodeStatusProperty.a(7, 7840690819295852629L);
        transcodeStatusProperty.a(4);
        entity.c();
    }

    /**
     * SiteInfo's closing pair repeats sid (6, 8317590340479540942L). FeedBean refers to it by the
     * name "SiteInfo".
     */
    public static void buildEntitySiteInfo(f_2 modelBuilder) {
        f_2.a entity = modelBuilder.a("SiteInfo");
        entity.a(9, 1962490107682150264L);
        entity.b(6, 8317590340479540942L);
        f_2.b idProperty = entity.a("id", 6);
        idProperty.a(1, 1309816647290744381L);
        idProperty.a(1);
        entity.a("name", 9).a(2, 8255733468561013831L);
        entity.a("type", 9).a(3, 6525073900147537862L);
        f_2.b latProperty = entity.a("lat", 8);
        latProperty.a(4, 235157594107332794L);
        latProperty.a(4);
        f_2.b lngProperty = entity.a("lng", 8);
        lngProperty.a(5, 3372413164457752945L);
        lngProperty.a(4);
        entity.a("sid", 9).a(6, 8317590340479540942L);
        entity.c();
    }

    /**
     * WMessage has numbers up to 50, with 39, 40 and 46 unused. fileSizeLong (50) comes before 47
     * to 49 in the calls, so the highest number is not the last line.
     */
    public static void buildEntityWMessage(f_2 modelBuilder) {
        f_2.a entity = modelBuilder.a("WMessage");
        entity.a(4, 8830500607647319671L);
        // This repeats fileSizeLong's pair (50, 8014630352920438300L), not the pair of the last
        // property declared.
        entity.b(50, 8014630352920438300L);
        entity.a(1);
        f_2.b idProperty = entity.a("id", 6);
        idProperty.a(1, 7775401837345498483L);
        idProperty.a(1);
        f_2.b messageIdProperty = entity.a("messageId", 9);
        messageIdProperty.a(2, 8611073236771744996L);
        messageIdProperty.a(2048);
        // Second pair 2 belongs to messageId, and feedId below uses 3. Each 2048 property gets its
        // own second pair, and none is reused across entities.
        messageIdProperty.b(2, 6948784524463896506L);
        entity.a("chatWith", 9).a(3, 5834891681386866815L);
        entity.a("from", 9).a(4, 3371067866059059144L);
        entity.a("to", 9).a(5, 927477059515188816L);
        f_2.b timeProperty = entity.a("time", 6);
        timeProperty.a(6, 2493720187124269607L);
        timeProperty.a(4);
        f_2.b messageTypeProperty = entity.a("messageType", 5);
        messageTypeProperty.a(7, 36836259619547753L);
        messageTypeProperty.a(4);
        f_2.b statusProperty = entity.a("status", 5);
        statusProperty.a(8, 389498779141703003L);
        statusProperty.a(4);
        f_2.b chatTypeProperty = entity.a("chatType", 5);
        chatTypeProperty.a(9, 6005077318826513159L);
        chatTypeProperty.a(4);
        entity.a("content", 9).a(10, 7826915431629076031L);
        entity.a("notic", 9).a(11, 274414875736181933L);
        f_2.b mediaTimeProperty = entity.a("mediaTime", 6);
        mediaTimeProperty.a(12, 6193138918440278578L);
        mediaTimeProperty.a(4);
        f_2.b whRatioProperty = entity.a("whRatio", 8);
        whRatioProperty.a(13, 5027681043910786383L);
        whRatioProperty.a(4);
        entity.a("fileUrl", 9).a(14, 3791387380422764445L);
        entity.a("thumbUrl", 9).a(15, 2609431723056925621L);
        entity.a("localFile", 9).a(16, 5566784859343152347L);
        f_2.b localMediaPlayedProperty = entity.a("localMediaPlayed", 1);
        localMediaPlayedProperty.a(17, 2351012222960868590L);
        localMediaPlayedProperty.a(4);
        entity.a("extra", 9).a(18, 6092064082886427885L);
        f_2.b customArg1Property = entity.a("customArg1", 5);
        customArg1Property.a(19, 2440426347711010861L);
        customArg1Property.a(4);
        f_2.b customArg2Property = entity.a("customArg2", 5);
        customArg2Property.a(20, 4753078923415776694L);
        customArg2Property.a(4);
        entity.a("customDataString", 9).a(21, 2602924899110193348L);
        entity.a("customData", 23).a(22, 9071076246238987395L);
        entity.a("msgId", 9).a(23, 6834068449608791700L);
        f_2.b saveMessageOnServerProperty = entity.a("saveMessageOnServer", 1);
        saveMessageOnServerProperty.a(24, 2970314059891397681L);
        saveMessageOnServerProperty.a(4);
        f_2.b needSendPushProperty = entity.a("needSendPush", 1);
        needSendPushProperty.a(25, 3173483883671806738L);
        needSendPushProperty.a(4);
        f_2.b remainHistoryProperty = entity.a("remainHistory", 1);
        remainHistoryProperty.a(26, 5551948248837221434L);
        remainHistoryProperty.a(4);
        entity.a("msgAtList", 9).a(27, 1365005328896979057L);
        f_2.b atInfoProperty = entity.a("atInfo", 5);
        atInfoProperty.a(28, 6590723004920078277L);
        atInfoProperty.a(2);
        f_2.b timeStampProperty = entity.a("timeStamp", 6);
        // timeStamp is numbered 31 but placed before feedId at 29. As elsewhere, only the pair
        // ties a property to its number.
        timeStampProperty.a(31, 897097572979756245L);
        timeStampProperty.a(4);
        f_2.b feedIdProperty = entity.a("feedId", 9);
        feedIdProperty.a(29, 4950667051606956302L);
        feedIdProperty.a(2048);
        feedIdProperty.b(3, 7504514502718252724L);
        f_2.b isMineProperty = entity.a("isMine", 1);
        isMineProperty.a(30, 7513233739152050388L);
        isMineProperty.a(4);
        f_2.b showTimeProperty = entity.a("showTime", 1);
        showTimeProperty.a(34, 8197615376626061423L);
        showTimeProperty.a(4);
        f_2.b isFeedFakeMessageProperty = entity.a("isFeedFakeMessage", 1);
        isFeedFakeMessageProperty.a(33, 7403787074248152663L);
        isFeedFakeMessageProperty.a(4);
        f_2.b isReadProperty = entity.a("isRead", 1);
        isReadProperty.a(35, 2301587923084520086L);
        isReadProperty.a(4);
        entity.a("messagdFrom", 9).a(36, 6746214559999252131L);
        f_2.b isVirtualProperty = entity.a("isVirtual", 5);
        isVirtualProperty.a(37, 6764756618023424519L);
        isVirtualProperty.a(4);
        f_2.b unreadProperty = entity.a("unread", 1);
        unreadProperty.a(38, 2811813464054865382L);
        unreadProperty.a(4);
        f_2.b isShowHeadProperty = entity.a("isShowHead", 1);
        isShowHeadProperty.a(41, 8807120505537772129L);
        isShowHeadProperty.a(4);
        entity.a("actTitle", 9).a(42, 7791000585281060001L);
        entity.a("flag", 9).a(43, 2027018020268150579L);
        entity.a("flagColor", 9).a(44, 7310110247763471015L);
        entity.a("flagBackgroundColor", 9).a(45, 7742005424544197386L);
        f_2.b fileSizeLongProperty = entity.a("fileSizeLong", 6);
        fileSizeLongProperty.a(50, 8014630352920438300L);
        fileSizeLongProperty.a(4);
        f_2.b isGifProperty = entity.a("isGif", 1);
        isGifProperty.a(47, 6103574852310754172L);
        isGifProperty.a(4);
        f_2.b isOriginProperty = entity.a("isOrigin", 1);
        isOriginProperty.a(48, 7962648899605442415L);
        isOriginProperty.a(4);
        f_2.b isOriginLoadedProperty = entity.a("isOriginLoaded", 1);
        isOriginLoadedProperty.a(49, 851562041956138391L);
        isOriginLoadedProperty.a(4);
        // The target is "FeedBean" by name, so this reference depends on FeedBean keeping that
        // string. Its second pair is 6.
        f_2.b feedItemIdProperty = entity.a("feedItemId", "FeedBean", "feedItem", 11);
        feedItemIdProperty.a(32, 4006298392823382949L);
        feedItemIdProperty.a(1548);
        feedItemIdProperty.b(6, 6324659289756983333L);
        entity.c();
    }

    /**
     * WNotify's closing pair repeats gotoString (18, 8168934694218774258L). Its only reference is
     * userId, which points at WowoUserBean.
     */
    public static void buildEntityWNotify(f_2 modelBuilder) {
        f_2.a entity = modelBuilder.a("WNotify");
        entity.a(8, 3858713142963462223L);
        entity.b(18, 8168934694218774258L);
        entity.a(1);
        f_2.b idProperty = entity.a("id", 6);
        idProperty.a(1, 6668131494438593563L);
        idProperty.a(129);
        f_2.b typeProperty = entity.a("type", 5);
        typeProperty.a(10, 7788578062587237700L);
        typeProperty.a(4);
        entity.a("messageId", 9).a(17, 3883108531528344393L);
        entity.a("from", 9).a(2, 6347371815171481906L);
        entity.a("fid", 9).a(3, 3821594626418923273L);
        entity.a("uuid", 9).a(15, 986061109034841214L);
        entity.a("authorWid", 9).a(14, 2226468009575034542L);
        entity.a("cover", 9).a(4, 6272496883074954413L);
        entity.a("content", 9).a(12, 3984451752029600600L);
        f_2.b isVideoProperty = entity.a("isVideo", 1);
        isVideoProperty.a(5, 2242188366058627018L);
        isVideoProperty.a(4);
        f_2.b likeCountProperty = entity.a("likeCount", 5);
        likeCountProperty.a(6, 190269772232585327L);
        likeCountProperty.a(4);
        f_2.b updateTimeProperty = entity.a("updateTime", 6);
        updateTimeProperty.a(13, 5066273682860152728L);
        updateTimeProperty.a(4);
        f_2.b timeStampProperty = entity.a("timeStamp", 6);
        timeStampProperty.a(11, 6539288159304730322L);
        timeStampProperty.a(4);
        entity.a("gotoString", 9).a(18, 8168934694218774258L);
        f_2.b isReadProperty = entity.a("isRead", 1);
        isReadProperty.a(16, 8572232921838011613L);
        isReadProperty.a(4);
        f_2.b userIdProperty = entity.a("userId", "WowoUserBean", "user", 11);
        userIdProperty.a(9, 3142359787051893988L);
        userIdProperty.a(1548);
        userIdProperty.b(11, 544941249674465333L);
        entity.c();
    }

    /**
     * WSession's closing pair repeats updateFollowTime (33, 6842935140315364720L). It sits near
     * the end, after the properties numbered 24 to 32.
     */
    public static void buildEntityWSession(f_2 modelBuilder) {
        f_2.a entity = modelBuilder.a("WSession");
        entity.a(5, 5745628239270550601L);
        entity.b(33, 6842935140315364720L);
        entity.a(1);
        f_2.b idProperty = entity.a("id", 6);
        idProperty.a(1, 816462769984054946L);
        idProperty.a(129);
        f_2.b chatWithProperty = entity.a("chatWith", 9);
        chatWithProperty.a(2, 148532425747163507L);
        chatWithProperty.a(2048);
        chatWithProperty.b(4, 6592526858746915644L);
        f_2.b chatTypeProperty = entity.a("chatType", 5);
        chatTypeProperty.a(3, 7520387207100897396L);
        chatTypeProperty.a(4);
        f_2.b ignoreAlertProperty = entity.a("ignoreAlert", 1);
        ignoreAlertProperty.a(4, 3992960336667879808L);
        ignoreAlertProperty.a(4);
        f_2.b stickyProperty = entity.a("sticky", 1);
        stickyProperty.a(5, 966587029603960656L);
        stickyProperty.a(4);
        f_2.b unreadCountProperty = entity.a("unreadCount", 5);
        unreadCountProperty.a(6, 108568030292047050L);
        unreadCountProperty.a(4);
        f_2.b lastMsgTypeProperty = entity.a("lastMsgType", 5);
        lastMsgTypeProperty.a(7, 9199384982308319043L);
        lastMsgTypeProperty.a(4);
        entity.a("lastMsgId", 9).a(8, 2392484344940118027L);
        entity.a("lastMsgFr", 9).a(9, 1785362755170298382L);
        entity.a("lastMsgTo", 9).a(10, 4570499871584325582L);
        entity.a("lastMsgContent", 9).a(11, 6187600736132057269L);
        f_2.b lastMsgTimeProperty = entity.a("lastMsgTime", 6);
        lastMsgTimeProperty.a(12, 2283060219066707050L);
        lastMsgTimeProperty.a(4);
        f_2.b lastMsgStatusProperty = entity.a("lastMsgStatus", 5);
        lastMsgStatusProperty.a(13, 2475770985717506742L);
        lastMsgStatusProperty.a(4);
        entity.a("extra", 9).a(14, 6871318759874506023L);
        f_2.b orderIdProperty = entity.a("orderId", 6);
        orderIdProperty.a(15, 2020903923922604449L);
        orderIdProperty.a(4);
        entity.a("draft", 9).a(16, 3120133481182178390L);
        f_2.b lastMsgArg1Property = entity.a("lastMsgArg1", 5);
        lastMsgArg1Property.a(17, 8994967321371237091L);
        lastMsgArg1Property.a(4);
        f_2.b lastMsgArg2Property = entity.a("lastMsgArg2", 5);
        lastMsgArg2Property.a(18, 5900079367539278582L);
        lastMsgArg2Property.a(4);
        f_2.b lastReadNotifyIdProperty = entity.a("lastReadNotifyId", 6);
        lastReadNotifyIdProperty.a(24, 502275475866109220L);
        lastReadNotifyIdProperty.a(4);
        f_2.b timeStampProperty = entity.a("timeStamp", 6);
        timeStampProperty.a(20, 226368987285651158L);
        timeStampProperty.a(4);
        f_2.b itemTypeProperty = entity.a("itemType", 5);
        itemTypeProperty.a(21, 2296665129041452985L);
        itemTypeProperty.a(4);
        f_2.b subTypeProperty = entity.a("subType", 5);
        subTypeProperty.a(27, 8163506513157854896L);
        subTypeProperty.a(4);
        f_2.b lvProperty = entity.a("lv", 5);
        lvProperty.a(28, 6007232924508261104L);
        lvProperty.a(4);
        entity.a("contentByteArray", 23).a(22, 3101855609310550509L);
        f_2.b lastShowTimeProperty = entity.a("lastShowTime", 6);
        lastShowTimeProperty.a(26, 3648425711099867344L);
        lastShowTimeProperty.a(4);
        f_2.b lastNotifyIdProperty = entity.a("lastNotifyId", 6);
        lastNotifyIdProperty.a(23, 7793670471048104899L);
        lastNotifyIdProperty.a(4);
        entity.a("lastFid", 9).a(29, 1932154497001961264L);
        f_2.b lastFeedIdProperty = entity.a("lastFeedId", 6);
        lastFeedIdProperty.a(30, 2714037859950082956L);
        lastFeedIdProperty.a(4);
        entity.a("text", 9).a(31, 4945052400266174327L);
        f_2.b isReplyFollowProperty = entity.a("isReplyFollow", 5);
        isReplyFollowProperty.a(32, 4705581399418045113L);
        isReplyFollowProperty.a(4);
        f_2.b updateFollowTimeProperty = entity.a("updateFollowTime", 6);
        updateFollowTimeProperty.a(33, 6842935140315364720L);
        updateFollowTimeProperty.a(4);
        f_2.b lastRemindAddFriendTimeProperty = entity.a("lastRemindAddFriendTime", 6);
        lastRemindAddFriendTimeProperty.a(25, 6861919443521440489L);
        lastRemindAddFriendTimeProperty.a(4);
        // The owner reference targets "WowoUserBean" with second pair 5. It is declared last, but
        // its first number is 19.
        f_2.b ownerIdProperty = entity.a("ownerId", "WowoUserBean", "owner", 11);
        ownerIdProperty.a(19, 6095522121220555257L);
        ownerIdProperty.a(1548);
        ownerIdProperty.b(5, 6486854085270133292L);
        entity.c();
    }

    /**
     * WowoUserBean holds entity pair (1, 6846729520862137800L). FeedBean, WNotify and WSession
     * refer to it by this name. Its numbers reach 54, with 36, 37 and 40 unused.
     */
    public static void buildEntityWowoUserBean(f_2 modelBuilder) {
        f_2.a entity = modelBuilder.a("WowoUserBean");
        entity.a(1, 6846729520862137800L);
        // This repeats headPhotoLike's pair (54, 6031972141735938356L). followCount and
        // friendsCount (51, 52) come earlier in the calls.
        entity.b(54, 6031972141735938356L);
        entity.a(1);
        f_2.b idProperty = entity.a("id", 6);
        idProperty.a(1, 1746887599856326489L);
        idProperty.a(129);
        entity.a("nickName", 9).a(2, 4908963962054863257L);
        f_2.b genderProperty = entity.a("gender", 5);
        genderProperty.a(3, 4772504724655064808L);
        genderProperty.a(4);
        entity.a("mobile", 9).a(4, 8179950239647493990L);
        f_2.b widProperty = entity.a("wid", 9);
        widProperty.a(5, 6078749497845919843L);
        // wid is this entity's 2048 property. Its second pair (1, 9015780711756636443L) is the
        // lowest of all such pairs.
        widProperty.a(2048);
        widProperty.b(1, 9015780711756636443L);
        entity.a("deviceId", 9).a(6, 8358422959948844099L);
        entity.a("headPhoto", 9).a(7, 4986232164594143782L);
        entity.a("signature", 9).a(8, 8128116303629807379L);
        entity.a("remarkName", 9).a(9, 2670598988101987780L);
        entity.a("userEncryptId", 9).a(10, 3810333231101826094L);
        entity.a("apiToken", 9).a(11, 8808046102087412813L);
        f_2.b updateTimeProperty = entity.a("updateTime", 6);
        updateTimeProperty.a(12, 6530925816601585912L);
        updateTimeProperty.a(4);
        f_2.b ageProperty = entity.a("age", 5);
        ageProperty.a(13, 2434966121588216367L);
        ageProperty.a(4);
        f_2.b likeCountProperty = entity.a("likeCount", 6);
        likeCountProperty.a(14, 3135384573858353756L);
        likeCountProperty.a(4);
        f_2.b browseCountProperty = entity.a("browseCount", 6);
        browseCountProperty.a(15, 6823912702775442639L);
        browseCountProperty.a(4);
        f_2.b followCountProperty = entity.a("followCount", 6);
        followCountProperty.a(51, 3875550457883398983L);
        followCountProperty.a(4);
        f_2.b friendsCountProperty = entity.a("friendsCount", 6);
        friendsCountProperty.a(52, 4053923504359736450L);
        friendsCountProperty.a(4);
        entity.a("onlineInfo", 9).a(16, 6174544803395999941L);
        f_2.b feedCountProperty = entity.a("feedCount", 5);
        feedCountProperty.a(17, 2232094704442385771L);
        feedCountProperty.a(4);
        f_2.b relationStatusProperty = entity.a("relationStatus", 5);
        relationStatusProperty.a(18, 6162646193358271790L);
        relationStatusProperty.a(4);
        entity.a("reason", 9).a(19, 7810477274613726129L);
        entity.a("wechatUnionId", 9).a(20, 2300421522725736367L);
        entity.a("reportUrl", 9).a(22, 243995315855347026L);
        f_2.b isSuperAdminProperty = entity.a("isSuperAdmin", 5);
        isSuperAdminProperty.a(21, 7760904588656241944L);
        isSuperAdminProperty.a(2);
        f_2.b userStatusProperty = entity.a("userStatus", 5);
        userStatusProperty.a(23, 3459402503761841449L);
        userStatusProperty.a(2);
        f_2.b fansCountProperty = entity.a("fansCount", 5);
        fansCountProperty.a(24, 4141612452340792673L);
        fansCountProperty.a(2);
        f_2.b isOfficalProperty = entity.a("isOffical", 5);
        isOfficalProperty.a(25, 2771600649542177684L);
        isOfficalProperty.a(4);
        entity.a("birthday", 9).a(26, 673096348250350049L);
        entity.a("systemWid", 9).a(27, 3374574426095500254L);
        entity.a("customWid", 9).a(28, 1878149476828963569L);
        entity.a("locatePlace", 9).a(29, 7453338479098851162L);
        entity.a("locatePlaceName", 9).a(30, 2777044349593000801L);
        entity.a("homeTown", 9).a(31, 6382321393246883734L);
        entity.a("homeTownName", 9).a(32, 3824950216669174409L);
        entity.a("job", 9).a(33, 5084958949289523982L);
        entity.a("schoolName", 9).a(34, 6315390622733092771L);
        entity.a("constellation", 9).a(35, 238975758260834364L);
        entity.a("height", 9).a(45, 5497181314525836933L);
        entity.a("love", 9).a(46, 1061825335913517996L);
        entity.a("pet", 9).a(47, 8971635234814297965L);
        entity.a("sport", 9).a(48, 7352138185144417899L);
        entity.a("want", 9).a(49, 4042353728029396818L);
        entity.a("edu", 9).a(50, 7325552867466136834L);
        entity.a("regText", 9).a(38, 3976968892263449628L);
        entity.a("reText", 9).a(39, 5844709965259744656L);
        entity.a("text", 9).a(41, 3761631190433936384L);
        f_2.b isReplyFollowProperty = entity.a("isReplyFollow", 5);
        isReplyFollowProperty.a(42, 1995449060603843569L);
        isReplyFollowProperty.a(4);
        f_2.b updateFollowTimeProperty = entity.a("updateFollowTime", 6);
        updateFollowTimeProperty.a(43, 2787786904403969602L);
        updateFollowTimeProperty.a(4);
        f_2.b lastRemindAddFriendTimeProperty = entity.a("lastRemindAddFriendTime", 6);
        lastRemindAddFriendTimeProperty.a(44, 6077102729251216910L);
        lastRemindAddFriendTimeProperty.a(4);
        entity.a("chatBtnMsg", 9).a(53, 3415190446656400581L);
        f_2.b headPhotoLikeProperty = entity.a("headPhotoLike", 5);
        headPhotoLikeProperty.a(54, 6031972141735938356L);
        headPhotoLikeProperty.a(4);
        entity.c();
    }

    /**
     * Each call runs getModel again, so every returned builder starts from a fresh byte array. The
     * ten registrations follow the same order in which getModel builds the entities.
     */
    public static b builder() {
        b storeBuilder = new b(getModel());
        storeBuilder.a(SiteInfo_.__INSTANCE);
        storeBuilder.a(WowoUserBean_.__INSTANCE);
        storeBuilder.a(FeedContent_.__INSTANCE);
        storeBuilder.a(GuidBean_.__INSTANCE);
        storeBuilder.a(FeedBean_.__INSTANCE);
        storeBuilder.a(DBUserData_.__INSTANCE);
        storeBuilder.a(DBPublishBean_.__INSTANCE);
        storeBuilder.a(WNotify_.__INSTANCE);
        storeBuilder.a(WMessage_.__INSTANCE);
        storeBuilder.a(WSession_.__INSTANCE);
        return storeBuilder;
    }

    /**
     * Every call returns new bytes from a new f_2. The three model-level pairs are set first, then
     * each entity is built in turn.
     */
    public static byte[] getModel() {
        f_2 modelBuilder = new f_2();
        modelBuilder.a(11, 2452846848683835783L);
        // This repeats fid's second pair in FeedBean (16, 4682768902536039682L), the highest among
        // the ten properties with such a pair (1 to 16).
        modelBuilder.b(16, 4682768902536039682L);
        // This repeats feedContentsDB's relation pair (5, 3180270431243456496L), the highest of
        // relation numbers 1, 4 and 5.
        modelBuilder.c(5, 3180270431243456496L);
        buildEntitySiteInfo(modelBuilder);
        buildEntityWowoUserBean(modelBuilder);
        buildEntityFeedContent(modelBuilder);
        buildEntityGuidBean(modelBuilder);
        buildEntityFeedBean(modelBuilder);
        buildEntityDBUserData(modelBuilder);
        buildEntityDBPublishBean(modelBuilder);
        buildEntityWNotify(modelBuilder);
        buildEntityWMessage(modelBuilder);
        buildEntityWSession(modelBuilder);
        return modelBuilder.a();
    }
}
