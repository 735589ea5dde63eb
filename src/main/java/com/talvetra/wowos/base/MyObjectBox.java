/*
 * Describes a ten-entity ObjectBox database model as a byte array and hands it, along with each
 * entity's runtime info object, to a store builder. getModel creates one ModelBuilder, records the
 * model-level highest entity, index and relation pairs, then passes that builder through the ten
 * buildEntity methods. Each of those opens an entity, declares its properties with id and uid
 * pairs, type codes and flags, and closes it with entityDone. builder() calls getModel and
 * registers the same ten entities in the same order before returning the unbuilt BoxStoreBuilder.
 * The numbers cross-reference each other: relation targets repeat another entity's id pair, and
 * the model-level last pairs repeat the highest index and relation pairs declared inside the
 * entities.
 */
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

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Has no fields and only static methods. The whole model lives in the literal arguments below, so
 * any change to the stored schema is an edit to these numbers and names. Such an edit must keep
 * the cross-references between methods consistent by hand.
 */
public class MyObjectBox {
    /**
     * Declares 26 properties whose ids run 1 through 26, each used once. Declaration order does
     * not follow id order: state (7) is declared after musicId (15), and from (13) comes before
     * sid (9). Each property is identified by its pair, whatever its position in the call
     * sequence.
     */
    public static void buildEntityDBPublishBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("DBPublishBean");
        // Entity pair (3, uid). No other entity here reuses 3, and it sits below the 11 that
        // getModel sets as the last entity id.
        entity.id(3, 2595015067795189875L);
        // In each of the ten entities, this pair equals the id and uid of its highest-numbered
        // property. Here that is isChosenFromLocal at 26, so a new property should take 27 and
        // move this pair to it to keep the match.
        entity.lastPropertyId(26, 1471280882805521753L);
        entity.flags(1);
        // The id property of six entities (this one, DBUserData, FeedBean, WNotify, WSession and
        // WowoUserBean) takes flags 129. FeedContent, GuidBean, SiteInfo and WMessage give theirs
        // flags 1 instead.
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", 6);
        idProperty.id(1, 2400724611591653354L);
        idProperty.flags(129);
        ModelBuilder.PropertyBuilder typeProperty = entity.property("type", 5);
        typeProperty.id(2, 6614236204937599733L);
        // Most type 1 and type 5 properties in this entity take flags 4. Width and height below
        // are the exceptions, with 2.
        typeProperty.flags(4);
        // In this entity, no type 9 property gets a flags call, so its id pair is chained straight
        // onto property(). Here guids, feedContents and siteInfo are plain type 9 properties, not
        // the relations and target-bearing properties that FeedBean declares under similar names.
        entity.property("guids", 9).id(3, 5183892954125296718L);
        entity.property("localPath", 9).id(4, 8415059836232281731L);
        entity.property("feedContents", 9).id(5, 522379388426672214L);
        ModelBuilder.PropertyBuilder changeLocalPathProperty = entity.property("changeLocalPath", 1);
        changeLocalPathProperty.id(6, 1237031612160546472L);
        changeLocalPathProperty.flags(4);
        entity.property("location", 9).id(8, 7865073533150294279L);
        entity.property("from", 9).id(13, 8794594352223937085L);
        entity.property("sid", 9).id(9, 5393036408685435020L);
        entity.property("siteInfo", 9).id(10, 3280008859715754484L);
        ModelBuilder.PropertyBuilder widthProperty = entity.property("width", 5);
        widthProperty.id(11, 1551937488891532900L);
        // Flags 2 occurs on only seven properties in the file: width and height here,
        // DBUserData.isSuperAdmin, WMessage.atInfo, and WowoUserBean's isSuperAdmin, userStatus
        // and fansCount.
        widthProperty.flags(2);
        ModelBuilder.PropertyBuilder heightProperty = entity.property("height", 5);
        heightProperty.id(12, 6627466249350342742L);
        heightProperty.flags(2);
        entity.property("actId", 9).id(14, 4914028025380695682L);
        ModelBuilder.PropertyBuilder musicIdProperty = entity.property("musicId", 5);
        musicIdProperty.id(15, 1175389552149589356L);
        musicIdProperty.flags(4);
        ModelBuilder.PropertyBuilder stateProperty = entity.property("state", 5);
        // Id 7 is declared after ids up to 15 and fills the only gap below 26. Without it, the
        // range 1 to 26 would not be complete.
        stateProperty.id(7, 4227761796515616532L);
        stateProperty.flags(4);
        ModelBuilder.PropertyBuilder isBlurProperty = entity.property("isBlur", 1);
        isBlurProperty.id(16, 2298532355005193214L);
        isBlurProperty.flags(4);
        entity.property("url", 9).id(17, 5308778576972497359L);
        entity.property("localMusicPath", 9).id(18, 357255090045308935L);
        ModelBuilder.PropertyBuilder startTimeProperty = entity.property("startTime", 5);
        startTimeProperty.id(19, 8506296762556599061L);
        startTimeProperty.flags(4);
        ModelBuilder.PropertyBuilder endTimeProperty = entity.property("endTime", 5);
        endTimeProperty.id(20, 4605659911345989617L);
        endTimeProperty.flags(4);
        ModelBuilder.PropertyBuilder durationProperty = entity.property("duration", 5);
        durationProperty.id(21, 7791319948132250807L);
        durationProperty.flags(4);
        entity.property("author", 9).id(22, 930397658234915952L);
        entity.property("name", 9).id(23, 6204210108062331435L);
        ModelBuilder.PropertyBuilder osPercentProperty = entity.property("osPercent", 5);
        osPercentProperty.id(24, 9115532810014057551L);
        osPercentProperty.flags(4);
        ModelBuilder.PropertyBuilder psPercentProperty = entity.property("psPercent", 5);
        psPercentProperty.id(25, 2730241450292161880L);
        psPercentProperty.flags(4);
        ModelBuilder.PropertyBuilder isChosenFromLocalProperty = entity.property("isChosenFromLocal", 1);
        // This pair is the one lastPropertyId repeats above. Renumbering it means editing both
        // places together.
        isChosenFromLocalProperty.id(26, 1471280882805521753L);
        isChosenFromLocalProperty.flags(4);
        // Closes this entity. The next buildEntity call in getModel opens another entity on the
        // same ModelBuilder.
        entity.entityDone();
    }

    /**
     * DBUserData has no entity.flags(1) call after its closing pair, as in GuidBean and SiteInfo. The
     * other seven entities make that call.
     */
    public static void buildEntityDBUserData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("DBUserData");
        // Entity pair (2, uid). The thirteen properties that follow carry ids 1 through 13 in
        // declaration order, with no gaps.
        entity.id(2, 4005885422025269479L);
        entity.lastPropertyId(13, 2177440420704053190L);
        // Flags 129 matches the id property of DBPublishBean, FeedBean, WNotify, WSession and
        // WowoUserBean.
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", 6);
        idProperty.id(1, 955370460255719390L);
        idProperty.flags(129);
        entity.property("userName", 9).id(2, 8684651343045224859L);
        entity.property("headPhoto", 9).id(3, 4286127253330869907L);
        entity.property("userId", 9).id(4, 8319433193592179480L);
        entity.property("sessionId", 9).id(5, 469179064754664871L);
        ModelBuilder.PropertyBuilder isLoginProperty = entity.property("isLogin", 1);
        isLoginProperty.id(6, 3837498124708853906L);
        isLoginProperty.flags(4);
        entity.property("lastInputPhoneNum", 9).id(7, 8751510273955463848L);
        entity.property("userEncryptId", 9).id(8, 6241110187840654525L);
        entity.property("userBeanJson", 9).id(9, 993007539826246902L);
        entity.property("token", 9).id(10, 6103776979112214222L);
        // Here isSuperAdmin has type code 1 with flags 2. WowoUserBean declares a property of the
        // same name as type 5 with flags 2, because each entity defines its own properties
        // independently of the others.
        ModelBuilder.PropertyBuilder isSuperAdminProperty = entity.property("isSuperAdmin", 1);
        isSuperAdminProperty.id(11, 4561790704313351305L);
        isSuperAdminProperty.flags(2);
        entity.property("systemWid", 9).id(12, 3123515008310647880L);
        // customWid holds the highest id, 13, and its pair is the one lastPropertyId repeats.
        entity.property("customWid", 9).id(13, 2177440420704053190L);
        entity.entityDone();
    }

    /**
     * Declares 24 properties whose ids are not contiguous: 12, 13, 16, 20 and 21 are unused. So
     * lastPropertyId records the highest id, 29, not the count. FeedBean also carries the file's
     * two standalone relations, which point at GuidBean and FeedContent.
     */
    public static void buildEntityFeedBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("FeedBean");
        // Entity pair (6, uid). WMessage.feedItemId names this entity as its target by the string
        // "FeedBean", not by this pair.
        entity.id(6, 2185983455349233124L);
        entity.lastPropertyId(29, 223153765559244273L);
        entity.flags(1);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", 6);
        idProperty.id(1, 2240295335889926435L);
        idProperty.flags(129);
        ModelBuilder.PropertyBuilder statusProperty = entity.property("status", 5);
        statusProperty.id(2, 5488024619853946770L);
        statusProperty.flags(4);
        entity.property("authorWid", 9).id(3, 4497785607259837257L);
        ModelBuilder.PropertyBuilder fidProperty = entity.property("fid", 9);
        fidProperty.id(4, 4086759495530350232L);
        // Flag 2048 appears only on properties that are followed by an indexId(n, long) pair. The
        // same holds for messageId, feedId, chatWith and wid.
        fidProperty.flags(2048);
        // Index pair (16, uid) is the highest index id in the file. getModel's lastIndexId repeats
        // this exact pair, so the two must change together.
        fidProperty.indexId(16, 4682768902536039682L);
        ModelBuilder.PropertyBuilder createTimeProperty = entity.property("createTime", 6);
        createTimeProperty.id(5, 415390207469310100L);
        createTimeProperty.flags(4);
        // Type code 8 with flags 4 is also used for lat and lng in SiteInfo and for
        // WMessage.whRatio.
        ModelBuilder.PropertyBuilder latProperty = entity.property("lat", 8);
        latProperty.id(6, 3974062390696921700L);
        latProperty.flags(4);
        ModelBuilder.PropertyBuilder lngProperty = entity.property("lng", 8);
        lngProperty.id(7, 8070754780723506703L);
        lngProperty.flags(4);
        ModelBuilder.PropertyBuilder likeCountProperty = entity.property("likeCount", 6);
        likeCountProperty.id(8, 4160246866338488557L);
        likeCountProperty.flags(4);
        // chatCount (18) and chatUserCount (27) are declared among much lower ids. Their position
        // in the call sequence has no bearing on their numbers.
        ModelBuilder.PropertyBuilder chatCountProperty = entity.property("chatCount", 6);
        chatCountProperty.id(18, 7907559281389817796L);
        chatCountProperty.flags(4);
        ModelBuilder.PropertyBuilder browseCountProperty = entity.property("browseCount", 6);
        browseCountProperty.id(9, 1611142248049996629L);
        browseCountProperty.flags(4);
        ModelBuilder.PropertyBuilder chatUserCountProperty = entity.property("chatUserCount", 6);
        chatUserCountProperty.id(27, 7685840945676967151L);
        chatUserCountProperty.flags(4);
        ModelBuilder.PropertyBuilder typeProperty = entity.property("type", 5);
        typeProperty.id(10, 7899688490572424753L);
        typeProperty.flags(4);
        ModelBuilder.PropertyBuilder permissionProperty = entity.property("permission", 5);
        permissionProperty.id(11, 1089191057829277721L);
        permissionProperty.flags(4);
        entity.property("mainGuid", 9).id(14, 505797640920092473L);
        ModelBuilder.PropertyBuilder hasFakeMessageProperty = entity.property("hasFakeMessage", 1);
        hasFakeMessageProperty.id(15, 6817757956476955955L);
        hasFakeMessageProperty.flags(4);
        ModelBuilder.PropertyBuilder isLikeProperty = entity.property("isLike", 5);
        isLikeProperty.id(17, 1896196347511750656L);
        isLikeProperty.flags(4);
        ModelBuilder.PropertyBuilder isOnlyFidProperty = entity.property("isOnlyFid", 1);
        isOnlyFidProperty.id(24, 8685343410295346007L);
        isOnlyFidProperty.flags(4);
        entity.property("reportUrl", 9).id(19, 2341406948568420088L);
        entity.property("actId", 9).id(25, 2519987874631802334L);
        entity.property("actFlag", 9).id(26, 6085604729789115797L);
        ModelBuilder.PropertyBuilder callCountProperty = entity.property("callCount", 5);
        callCountProperty.id(28, 9000941769803562894L);
        callCountProperty.flags(4);
        ModelBuilder.PropertyBuilder cardTypeProperty = entity.property("cardType", 5);
        cardTypeProperty.id(29, 223153765559244273L);
        cardTypeProperty.flags(4);
        // The four-argument form names a target entity ("SiteInfo") and a second name ("siteDB").
        // In this file, type 11 with flags 1548 and an index pair occurs only on such properties:
        // siteDBId, authorInfoDBId, WMessage.feedItemId, WNotify.userId and WSession.ownerId.
        ModelBuilder.PropertyBuilder siteDBIdProperty = entity.property("siteDBId", "SiteInfo", "siteDB", 11);
        siteDBIdProperty.id(22, 7854719353915532793L);
        siteDBIdProperty.flags(1548);
        // Index 14. The index ids used across the file are 1 to 6, 11, 14, 15 and 16, all unique.
        siteDBIdProperty.indexId(14, 8347271868099610034L);
        // Targets "WowoUserBean" with index 15. getModel builds both this target and SiteInfo
        // before FeedBean.
        ModelBuilder.PropertyBuilder authorInfoDBIdProperty = entity.property("authorInfoDBId", "WowoUserBean", "authorInfoDB", 11);
        authorInfoDBIdProperty.id(23, 4616632060666374014L);
        authorInfoDBIdProperty.flags(1548);
        authorInfoDBIdProperty.indexId(15, 6871643454416102533L);
        // Relation id 4 and its uid, followed by the target pair (7, 6675069003293526258). That
        // target pair is exactly GuidBean's entity pair, which FeedContent's "guids" relation also
        // quotes. Changing GuidBean's pair therefore means changing both relations.
        entity.relation("guidsDB", 4, 9086555391043402466L, 7, 6675069003293526258L);
        // Relation 5 is the highest relation id in the file, and getModel's lastRelationId repeats
        // this exact pair. Its target (10, 2507000278269417259) is FeedContent's entity pair.
        entity.relation("feedContentsDB", 5, 3180270431243456496L, 10, 2507000278269417259L);
        entity.entityDone();
    }

    /**
     * Holds three properties with ids 1 through 3 and one relation to GuidBean. Its id property
     * takes flags 1 rather than 129.
     */
    public static void buildEntityFeedContent(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("FeedContent");
        // This entity pair is quoted as the target of FeedBean's feedContentsDB relation.
        entity.id(10, 2507000278269417259L);
        entity.lastPropertyId(3, 1513678460965657025L);
        entity.flags(1);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", 6);
        idProperty.id(1, 2933887513694757200L);
        idProperty.flags(1);
        ModelBuilder.PropertyBuilder typeProperty = entity.property("type", 5);
        typeProperty.id(2, 2379294185347853360L);
        typeProperty.flags(4);
        entity.property("content", 9).id(3, 1513678460965657025L);
        // Relation id 1 targets the same GuidBean pair as FeedBean.guidsDB but has its own
        // relation id and uid. getModel builds FeedContent before GuidBean, even though this
        // relation points there.
        entity.relation("guids", 1, 7991492663434701030L, 7, 6675069003293526258L);
        entity.entityDone();
    }

    /**
     * Seven properties with ids 1 through 7 in declaration order, with no index, relation or
     * target-bearing property. Its pair (7, uid) is the target of two relations elsewhere.
     */
    public static void buildEntityGuidBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("GuidBean");
        entity.id(7, 6675069003293526258L);
        entity.lastPropertyId(7, 7840690819295852629L);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", 6);
        idProperty.id(1, 3588501176941799896L);
        idProperty.flags(1);
        ModelBuilder.PropertyBuilder heightProperty = entity.property("height", 5);
        heightProperty.id(2, 8626177024519649022L);
        heightProperty.flags(4);
        entity.property("guid", 9).id(3, 4384269426280059722L);
        ModelBuilder.PropertyBuilder sizeProperty = entity.property("size", 5);
        sizeProperty.id(4, 3172780474674435217L);
        sizeProperty.flags(4);
        // isOrigin is type 5 here, while WMessage declares an isOrigin with type 1. Each is read
        // only within its own entity.
        ModelBuilder.PropertyBuilder isOriginProperty = entity.property("isOrigin", 5);
        isOriginProperty.id(5, 5064570736926956279L);
        isOriginProperty.flags(4);
        ModelBuilder.PropertyBuilder widthProperty = entity.property("width", 5);
        widthProperty.id(6, 2970211885545518327L);
        widthProperty.flags(4);
        ModelBuilder.PropertyBuilder transcodeStatusProperty = entity.property("transcodeStatus", 5);
        transcodeStatusProperty.id(7, 7840690819295852629L);
        transcodeStatusProperty.flags(4);
        entity.entityDone();
    }

    /**
     * Six properties with ids 1 through 6 in order, and no entity-level flags call. Its "type"
     * property is type 9, whereas the entities that declare "type" elsewhere use 5.
     * FeedBean.siteDBId points here by the name "SiteInfo".
     */
    public static void buildEntitySiteInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("SiteInfo");
        entity.id(9, 1962490107682150264L);
        entity.lastPropertyId(6, 8317590340479540942L);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", 6);
        idProperty.id(1, 1309816647290744381L);
        idProperty.flags(1);
        entity.property("name", 9).id(2, 8255733468561013831L);
        entity.property("type", 9).id(3, 6525073900147537862L);
        ModelBuilder.PropertyBuilder latProperty = entity.property("lat", 8);
        latProperty.id(4, 235157594107332794L);
        latProperty.flags(4);
        ModelBuilder.PropertyBuilder lngProperty = entity.property("lng", 8);
        lngProperty.id(5, 3372413164457752945L);
        lngProperty.flags(4);
        entity.property("sid", 9).id(6, 8317590340479540942L);
        entity.entityDone();
    }

    /**
     * Declares 47 properties. Ids 39, 40 and 46 are unused, and id 50 (fileSizeLong) is declared
     * before 47 to 49, so lastPropertyId's 50 is the highest id rather than the last one declared.
     */
    public static void buildEntityWMessage(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("WMessage");
        entity.id(4, 8830500607647319671L);
        entity.lastPropertyId(50, 8014630352920438300L);
        entity.flags(1);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", 6);
        idProperty.id(1, 7775401837345498483L);
        idProperty.flags(1);
        ModelBuilder.PropertyBuilder messageIdProperty = entity.property("messageId", 9);
        messageIdProperty.id(2, 8611073236771744996L);
        messageIdProperty.flags(2048);
        // Index 2 on messageId. WNotify also has a messageId, but as a type 9 property with no
        // flags and no index.
        messageIdProperty.indexId(2, 6948784524463896506L);
        // chatWith is a plain type 9 property here, with no index. WSession's chatWith of the same
        // type does carry flags 2048 and index 4.
        entity.property("chatWith", 9).id(3, 5834891681386866815L);
        entity.property("from", 9).id(4, 3371067866059059144L);
        entity.property("to", 9).id(5, 927477059515188816L);
        ModelBuilder.PropertyBuilder timeProperty = entity.property("time", 6);
        timeProperty.id(6, 2493720187124269607L);
        timeProperty.flags(4);
        ModelBuilder.PropertyBuilder messageTypeProperty = entity.property("messageType", 5);
        messageTypeProperty.id(7, 36836259619547753L);
        messageTypeProperty.flags(4);
        ModelBuilder.PropertyBuilder statusProperty = entity.property("status", 5);
        statusProperty.id(8, 389498779141703003L);
        statusProperty.flags(4);
        ModelBuilder.PropertyBuilder chatTypeProperty = entity.property("chatType", 5);
        chatTypeProperty.id(9, 6005077318826513159L);
        chatTypeProperty.flags(4);
        entity.property("content", 9).id(10, 7826915431629076031L);
        entity.property("notic", 9).id(11, 274414875736181933L);
        ModelBuilder.PropertyBuilder mediaTimeProperty = entity.property("mediaTime", 6);
        mediaTimeProperty.id(12, 6193138918440278578L);
        mediaTimeProperty.flags(4);
        ModelBuilder.PropertyBuilder whRatioProperty = entity.property("whRatio", 8);
        whRatioProperty.id(13, 5027681043910786383L);
        whRatioProperty.flags(4);
        entity.property("fileUrl", 9).id(14, 3791387380422764445L);
        entity.property("thumbUrl", 9).id(15, 2609431723056925621L);
        entity.property("localFile", 9).id(16, 5566784859343152347L);
        ModelBuilder.PropertyBuilder localMediaPlayedProperty = entity.property("localMediaPlayed", 1);
        localMediaPlayedProperty.id(17, 2351012222960868590L);
        localMediaPlayedProperty.flags(4);
        entity.property("extra", 9).id(18, 6092064082886427885L);
        ModelBuilder.PropertyBuilder customArg1Property = entity.property("customArg1", 5);
        customArg1Property.id(19, 2440426347711010861L);
        customArg1Property.flags(4);
        ModelBuilder.PropertyBuilder customArg2Property = entity.property("customArg2", 5);
        customArg2Property.id(20, 4753078923415776694L);
        customArg2Property.flags(4);
        entity.property("customDataString", 9).id(21, 2602924899110193348L);
        // Type 23 properties get no flags call. The only other one in the file is
        // WSession.contentByteArray.
        entity.property("customData", 23).id(22, 9071076246238987395L);
        entity.property("msgId", 9).id(23, 6834068449608791700L);
        ModelBuilder.PropertyBuilder saveMessageOnServerProperty = entity.property("saveMessageOnServer", 1);
        saveMessageOnServerProperty.id(24, 2970314059891397681L);
        saveMessageOnServerProperty.flags(4);
        ModelBuilder.PropertyBuilder needSendPushProperty = entity.property("needSendPush", 1);
        needSendPushProperty.id(25, 3173483883671806738L);
        needSendPushProperty.flags(4);
        ModelBuilder.PropertyBuilder remainHistoryProperty = entity.property("remainHistory", 1);
        remainHistoryProperty.id(26, 5551948248837221434L);
        remainHistoryProperty.flags(4);
        entity.property("msgAtList", 9).id(27, 1365005328896979057L);
        ModelBuilder.PropertyBuilder atInfoProperty = entity.property("atInfo", 5);
        atInfoProperty.id(28, 6590723004920078277L);
        atInfoProperty.flags(2);
        // timeStamp takes id 31 while being declared before ids 29 and 30. Ids are fixed per
        // property rather than by position.
        ModelBuilder.PropertyBuilder timeStampProperty = entity.property("timeStamp", 6);
        timeStampProperty.id(31, 897097572979756245L);
        timeStampProperty.flags(4);
        ModelBuilder.PropertyBuilder feedIdProperty = entity.property("feedId", 9);
        feedIdProperty.id(29, 4950667051606956302L);
        feedIdProperty.flags(2048);
        // Index 3. Together with messageId's index 2, these are WMessage's only indexed type 9
        // properties.
        feedIdProperty.indexId(3, 7504514502718252724L);
        ModelBuilder.PropertyBuilder isMineProperty = entity.property("isMine", 1);
        isMineProperty.id(30, 7513233739152050388L);
        isMineProperty.flags(4);
        ModelBuilder.PropertyBuilder showTimeProperty = entity.property("showTime", 1);
        showTimeProperty.id(34, 8197615376626061423L);
        showTimeProperty.flags(4);
        ModelBuilder.PropertyBuilder isFeedFakeMessageProperty = entity.property("isFeedFakeMessage", 1);
        isFeedFakeMessageProperty.id(33, 7403787074248152663L);
        isFeedFakeMessageProperty.flags(4);
        ModelBuilder.PropertyBuilder isReadProperty = entity.property("isRead", 1);
        isReadProperty.id(35, 2301587923084520086L);
        isReadProperty.flags(4);
        entity.property("messagdFrom", 9).id(36, 6746214559999252131L);
        ModelBuilder.PropertyBuilder isVirtualProperty = entity.property("isVirtual", 5);
        isVirtualProperty.id(37, 6764756618023424519L);
        isVirtualProperty.flags(4);
        ModelBuilder.PropertyBuilder unreadProperty = entity.property("unread", 1);
        unreadProperty.id(38, 2811813464054865382L);
        unreadProperty.flags(4);
        ModelBuilder.PropertyBuilder isShowHeadProperty = entity.property("isShowHead", 1);
        isShowHeadProperty.id(41, 8807120505537772129L);
        isShowHeadProperty.flags(4);
        entity.property("actTitle", 9).id(42, 7791000585281060001L);
        entity.property("flag", 9).id(43, 2027018020268150579L);
        entity.property("flagColor", 9).id(44, 7310110247763471015L);
        entity.property("flagBackgroundColor", 9).id(45, 7742005424544197386L);
        ModelBuilder.PropertyBuilder fileSizeLongProperty = entity.property("fileSizeLong", 6);
        // Id 50, the highest in this entity, and the pair lastPropertyId repeats.
        fileSizeLongProperty.id(50, 8014630352920438300L);
        fileSizeLongProperty.flags(4);
        ModelBuilder.PropertyBuilder isGifProperty = entity.property("isGif", 1);
        isGifProperty.id(47, 6103574852310754172L);
        isGifProperty.flags(4);
        ModelBuilder.PropertyBuilder isOriginProperty = entity.property("isOrigin", 1);
        isOriginProperty.id(48, 7962648899605442415L);
        isOriginProperty.flags(4);
        ModelBuilder.PropertyBuilder isOriginLoadedProperty = entity.property("isOriginLoaded", 1);
        isOriginLoadedProperty.id(49, 851562041956138391L);
        isOriginLoadedProperty.flags(4);
        // Targets "FeedBean" by name with index 6. getModel builds FeedBean before this entity.
        // Its property id 32 is assigned out of order at the end.
        ModelBuilder.PropertyBuilder feedItemIdProperty = entity.property("feedItemId", "FeedBean", "feedItem", 11);
        feedItemIdProperty.id(32, 4006298392823382949L);
        feedItemIdProperty.flags(1548);
        feedItemIdProperty.indexId(6, 6324659289756983333L);
        entity.entityDone();
    }

    /**
     * Sixteen properties using ids 1 to 18 except 7 and 8. The highest id, 18 on gotoString, is
     * the pair lastPropertyId repeats.
     */
    public static void buildEntityWNotify(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("WNotify");
        entity.id(8, 3858713142963462223L);
        entity.lastPropertyId(18, 8168934694218774258L);
        entity.flags(1);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", 6);
        idProperty.id(1, 6668131494438593563L);
        idProperty.flags(129);
        ModelBuilder.PropertyBuilder typeProperty = entity.property("type", 5);
        typeProperty.id(10, 7788578062587237700L);
        typeProperty.flags(4);
        entity.property("messageId", 9).id(17, 3883108531528344393L);
        entity.property("from", 9).id(2, 6347371815171481906L);
        entity.property("fid", 9).id(3, 3821594626418923273L);
        entity.property("uuid", 9).id(15, 986061109034841214L);
        entity.property("authorWid", 9).id(14, 2226468009575034542L);
        entity.property("cover", 9).id(4, 6272496883074954413L);
        entity.property("content", 9).id(12, 3984451752029600600L);
        ModelBuilder.PropertyBuilder isVideoProperty = entity.property("isVideo", 1);
        isVideoProperty.id(5, 2242188366058627018L);
        isVideoProperty.flags(4);
        // likeCount is type 5 here but type 6 in FeedBean and WowoUserBean. Each entity's type
        // codes stand alone.
        ModelBuilder.PropertyBuilder likeCountProperty = entity.property("likeCount", 5);
        likeCountProperty.id(6, 190269772232585327L);
        likeCountProperty.flags(4);
        ModelBuilder.PropertyBuilder updateTimeProperty = entity.property("updateTime", 6);
        updateTimeProperty.id(13, 5066273682860152728L);
        updateTimeProperty.flags(4);
        ModelBuilder.PropertyBuilder timeStampProperty = entity.property("timeStamp", 6);
        timeStampProperty.id(11, 6539288159304730322L);
        timeStampProperty.flags(4);
        entity.property("gotoString", 9).id(18, 8168934694218774258L);
        ModelBuilder.PropertyBuilder isReadProperty = entity.property("isRead", 1);
        isReadProperty.id(16, 8572232921838011613L);
        isReadProperty.flags(4);
        // The only target-bearing property in this entity points at "WowoUserBean" with index 11.
        // It is declared last although its property id is 9.
        ModelBuilder.PropertyBuilder userIdProperty = entity.property("userId", "WowoUserBean", "user", 11);
        userIdProperty.id(9, 3142359787051893988L);
        userIdProperty.flags(1548);
        userIdProperty.indexId(11, 544941249674465333L);
        entity.entityDone();
    }

    /**
     * Thirty-three properties using every id from 1 through 33 exactly once, declared out of id
     * order. For example, ownerId (19) comes last and lastRemindAddFriendTime (25) follows
     * updateFollowTime (33).
     */
    public static void buildEntityWSession(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("WSession");
        entity.id(5, 5745628239270550601L);
        entity.lastPropertyId(33, 6842935140315364720L);
        entity.flags(1);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", 6);
        idProperty.id(1, 816462769984054946L);
        idProperty.flags(129);
        ModelBuilder.PropertyBuilder chatWithProperty = entity.property("chatWith", 9);
        chatWithProperty.id(2, 148532425747163507L);
        chatWithProperty.flags(2048);
        // Index 4. This is the only flags 2048 property in WSession.
        chatWithProperty.indexId(4, 6592526858746915644L);
        ModelBuilder.PropertyBuilder chatTypeProperty = entity.property("chatType", 5);
        chatTypeProperty.id(3, 7520387207100897396L);
        chatTypeProperty.flags(4);
        ModelBuilder.PropertyBuilder ignoreAlertProperty = entity.property("ignoreAlert", 1);
        ignoreAlertProperty.id(4, 3992960336667879808L);
        ignoreAlertProperty.flags(4);
        ModelBuilder.PropertyBuilder stickyProperty = entity.property("sticky", 1);
        stickyProperty.id(5, 966587029603960656L);
        stickyProperty.flags(4);
        ModelBuilder.PropertyBuilder unreadCountProperty = entity.property("unreadCount", 5);
        unreadCountProperty.id(6, 108568030292047050L);
        unreadCountProperty.flags(4);
        ModelBuilder.PropertyBuilder lastMsgTypeProperty = entity.property("lastMsgType", 5);
        lastMsgTypeProperty.id(7, 9199384982308319043L);
        lastMsgTypeProperty.flags(4);
        entity.property("lastMsgId", 9).id(8, 2392484344940118027L);
        entity.property("lastMsgFr", 9).id(9, 1785362755170298382L);
        entity.property("lastMsgTo", 9).id(10, 4570499871584325582L);
        entity.property("lastMsgContent", 9).id(11, 6187600736132057269L);
        ModelBuilder.PropertyBuilder lastMsgTimeProperty = entity.property("lastMsgTime", 6);
        lastMsgTimeProperty.id(12, 2283060219066707050L);
        lastMsgTimeProperty.flags(4);
        ModelBuilder.PropertyBuilder lastMsgStatusProperty = entity.property("lastMsgStatus", 5);
        lastMsgStatusProperty.id(13, 2475770985717506742L);
        lastMsgStatusProperty.flags(4);
        entity.property("extra", 9).id(14, 6871318759874506023L);
        ModelBuilder.PropertyBuilder orderIdProperty = entity.property("orderId", 6);
        orderIdProperty.id(15, 2020903923922604449L);
        orderIdProperty.flags(4);
        entity.property("draft", 9).id(16, 3120133481182178390L);
        ModelBuilder.PropertyBuilder lastMsgArg1Property = entity.property("lastMsgArg1", 5);
        lastMsgArg1Property.id(17, 8994967321371237091L);
        lastMsgArg1Property.flags(4);
        ModelBuilder.PropertyBuilder lastMsgArg2Property = entity.property("lastMsgArg2", 5);
        lastMsgArg2Property.id(18, 5900079367539278582L);
        lastMsgArg2Property.flags(4);
        ModelBuilder.PropertyBuilder lastReadNotifyIdProperty = entity.property("lastReadNotifyId", 6);
        lastReadNotifyIdProperty.id(24, 502275475866109220L);
        lastReadNotifyIdProperty.flags(4);
        ModelBuilder.PropertyBuilder timeStampProperty = entity.property("timeStamp", 6);
        timeStampProperty.id(20, 226368987285651158L);
        timeStampProperty.flags(4);
        ModelBuilder.PropertyBuilder itemTypeProperty = entity.property("itemType", 5);
        itemTypeProperty.id(21, 2296665129041452985L);
        itemTypeProperty.flags(4);
        ModelBuilder.PropertyBuilder subTypeProperty = entity.property("subType", 5);
        subTypeProperty.id(27, 8163506513157854896L);
        subTypeProperty.flags(4);
        ModelBuilder.PropertyBuilder lvProperty = entity.property("lv", 5);
        lvProperty.id(28, 6007232924508261104L);
        lvProperty.flags(4);
        // Type 23 with no flags call, matching WMessage.customData.
        entity.property("contentByteArray", 23).id(22, 3101855609310550509L);
        ModelBuilder.PropertyBuilder lastShowTimeProperty = entity.property("lastShowTime", 6);
        lastShowTimeProperty.id(26, 3648425711099867344L);
        lastShowTimeProperty.flags(4);
        ModelBuilder.PropertyBuilder lastNotifyIdProperty = entity.property("lastNotifyId", 6);
        lastNotifyIdProperty.id(23, 7793670471048104899L);
        lastNotifyIdProperty.flags(4);
        entity.property("lastFid", 9).id(29, 1932154497001961264L);
        ModelBuilder.PropertyBuilder lastFeedIdProperty = entity.property("lastFeedId", 6);
        lastFeedIdProperty.id(30, 2714037859950082956L);
        lastFeedIdProperty.flags(4);
        entity.property("text", 9).id(31, 4945052400266174327L);
        ModelBuilder.PropertyBuilder isReplyFollowProperty = entity.property("isReplyFollow", 5);
        isReplyFollowProperty.id(32, 4705581399418045113L);
        isReplyFollowProperty.flags(4);
        ModelBuilder.PropertyBuilder updateFollowTimeProperty = entity.property("updateFollowTime", 6);
        // Id 33 is the highest here and is the pair lastPropertyId repeats, although two more
        // properties are declared after it.
        updateFollowTimeProperty.id(33, 6842935140315364720L);
        updateFollowTimeProperty.flags(4);
        ModelBuilder.PropertyBuilder lastRemindAddFriendTimeProperty = entity.property("lastRemindAddFriendTime", 6);
        lastRemindAddFriendTimeProperty.id(25, 6861919443521440489L);
        lastRemindAddFriendTimeProperty.flags(4);
        // Targets "WowoUserBean" with index 5. WowoUserBean is therefore the target of three such
        // properties across the file: FeedBean.authorInfoDBId, WNotify.userId and this one.
        ModelBuilder.PropertyBuilder ownerIdProperty = entity.property("ownerId", "WowoUserBean", "owner", 11);
        ownerIdProperty.id(19, 6095522121220555257L);
        ownerIdProperty.flags(1548);
        ownerIdProperty.indexId(5, 6486854085270133292L);
        entity.entityDone();
    }

    /**
     * Entity pair (1, uid). It has 51 properties: ids 36, 37 and 40 are unused, so
     * lastPropertyId's 54 exceeds the count.
     */
    public static void buildEntityWowoUserBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entity = modelBuilder.entity("WowoUserBean");
        entity.id(1, 6846729520862137800L);
        entity.lastPropertyId(54, 6031972141735938356L);
        entity.flags(1);
        ModelBuilder.PropertyBuilder idProperty = entity.property("id", 6);
        idProperty.id(1, 1746887599856326489L);
        idProperty.flags(129);
        entity.property("nickName", 9).id(2, 4908963962054863257L);
        ModelBuilder.PropertyBuilder genderProperty = entity.property("gender", 5);
        genderProperty.id(3, 4772504724655064808L);
        genderProperty.flags(4);
        entity.property("mobile", 9).id(4, 8179950239647493990L);
        ModelBuilder.PropertyBuilder widProperty = entity.property("wid", 9);
        widProperty.id(5, 6078749497845919843L);
        widProperty.flags(2048);
        // Index 1 on wid is the lowest index id in the file.
        widProperty.indexId(1, 9015780711756636443L);
        entity.property("deviceId", 9).id(6, 8358422959948844099L);
        entity.property("headPhoto", 9).id(7, 4986232164594143782L);
        entity.property("signature", 9).id(8, 8128116303629807379L);
        entity.property("remarkName", 9).id(9, 2670598988101987780L);
        entity.property("userEncryptId", 9).id(10, 3810333231101826094L);
        entity.property("apiToken", 9).id(11, 8808046102087412813L);
        ModelBuilder.PropertyBuilder updateTimeProperty = entity.property("updateTime", 6);
        updateTimeProperty.id(12, 6530925816601585912L);
        updateTimeProperty.flags(4);
        ModelBuilder.PropertyBuilder ageProperty = entity.property("age", 5);
        ageProperty.id(13, 2434966121588216367L);
        ageProperty.flags(4);
        ModelBuilder.PropertyBuilder likeCountProperty = entity.property("likeCount", 6);
        likeCountProperty.id(14, 3135384573858353756L);
        likeCountProperty.flags(4);
        ModelBuilder.PropertyBuilder browseCountProperty = entity.property("browseCount", 6);
        browseCountProperty.id(15, 6823912702775442639L);
        browseCountProperty.flags(4);
        ModelBuilder.PropertyBuilder followCountProperty = entity.property("followCount", 6);
        // followCount (51) and friendsCount (52) are declared between ids 15 and 16.
        followCountProperty.id(51, 3875550457883398983L);
        followCountProperty.flags(4);
        ModelBuilder.PropertyBuilder friendsCountProperty = entity.property("friendsCount", 6);
        friendsCountProperty.id(52, 4053923504359736450L);
        friendsCountProperty.flags(4);
        entity.property("onlineInfo", 9).id(16, 6174544803395999941L);
        ModelBuilder.PropertyBuilder feedCountProperty = entity.property("feedCount", 5);
        feedCountProperty.id(17, 2232094704442385771L);
        feedCountProperty.flags(4);
        ModelBuilder.PropertyBuilder relationStatusProperty = entity.property("relationStatus", 5);
        relationStatusProperty.id(18, 6162646193358271790L);
        relationStatusProperty.flags(4);
        entity.property("reason", 9).id(19, 7810477274613726129L);
        entity.property("wechatUnionId", 9).id(20, 2300421522725736367L);
        entity.property("reportUrl", 9).id(22, 243995315855347026L);
        // isSuperAdmin, userStatus and fansCount all take flags 2. They are declared with ids 21,
        // 23 and 24, while reportUrl takes 22 just before them.
        ModelBuilder.PropertyBuilder isSuperAdminProperty = entity.property("isSuperAdmin", 5);
        isSuperAdminProperty.id(21, 7760904588656241944L);
        isSuperAdminProperty.flags(2);
        ModelBuilder.PropertyBuilder userStatusProperty = entity.property("userStatus", 5);
        userStatusProperty.id(23, 3459402503761841449L);
        userStatusProperty.flags(2);
        ModelBuilder.PropertyBuilder fansCountProperty = entity.property("fansCount", 5);
        fansCountProperty.id(24, 4141612452340792673L);
        fansCountProperty.flags(2);
        ModelBuilder.PropertyBuilder isOfficalProperty = entity.property("isOffical", 5);
        isOfficalProperty.id(25, 2771600649542177684L);
        isOfficalProperty.flags(4);
        entity.property("birthday", 9).id(26, 673096348250350049L);
        entity.property("systemWid", 9).id(27, 3374574426095500254L);
        entity.property("customWid", 9).id(28, 1878149476828963569L);
        entity.property("locatePlace", 9).id(29, 7453338479098851162L);
        entity.property("locatePlaceName", 9).id(30, 2777044349593000801L);
        entity.property("homeTown", 9).id(31, 6382321393246883734L);
        entity.property("homeTownName", 9).id(32, 3824950216669174409L);
        entity.property("job", 9).id(33, 5084958949289523982L);
        entity.property("schoolName", 9).id(34, 6315390622733092771L);
        entity.property("constellation", 9).id(35, 238975758260834364L);
        // height is type 9 here but type 5 in GuidBean and DBPublishBean.
        entity.property("height", 9).id(45, 5497181314525836933L);
        entity.property("love", 9).id(46, 1061825335913517996L);
        entity.property("pet", 9).id(47, 8971635234814297965L);
        entity.property("sport", 9).id(48, 7352138185144417899L);
        entity.property("want", 9).id(49, 4042353728029396818L);
        entity.property("edu", 9).id(50, 7325552867466136834L);
        entity.property("regText", 9).id(38, 3976968892263449628L);
        entity.property("reText", 9).id(39, 5844709965259744656L);
        entity.property("text", 9).id(41, 3761631190433936384L);
        ModelBuilder.PropertyBuilder isReplyFollowProperty = entity.property("isReplyFollow", 5);
        isReplyFollowProperty.id(42, 1995449060603843569L);
        isReplyFollowProperty.flags(4);
        ModelBuilder.PropertyBuilder updateFollowTimeProperty = entity.property("updateFollowTime", 6);
        updateFollowTimeProperty.id(43, 2787786904403969602L);
        updateFollowTimeProperty.flags(4);
        ModelBuilder.PropertyBuilder lastRemindAddFriendTimeProperty = entity.property("lastRemindAddFriendTime", 6);
        lastRemindAddFriendTimeProperty.id(44, 6077102729251216910L);
        lastRemindAddFriendTimeProperty.flags(4);
        entity.property("chatBtnMsg", 9).id(53, 3415190446656400581L);
        ModelBuilder.PropertyBuilder headPhotoLikeProperty = entity.property("headPhotoLike", 5);
        // Id 54, the highest in this entity and the pair lastPropertyId repeats.
        headPhotoLikeProperty.id(54, 6031972141735938356L);
        headPhotoLikeProperty.flags(4);
        entity.entityDone();
    }

    /**
     * Builds a fresh model with getModel and wraps its bytes in a new BoxStoreBuilder. It then
     * registers each entity's info object and returns the builder without building a store,
     * leaving that step to the caller.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder storeBuilder = new BoxStoreBuilder(getModel());
        // The ten registrations match the ten buildEntity calls in getModel one to one and follow
        // the same order. Adding an entity means adding it in both places.
        storeBuilder.entity(SiteInfo_.__INSTANCE);
        storeBuilder.entity(WowoUserBean_.__INSTANCE);
        storeBuilder.entity(FeedContent_.__INSTANCE);
        storeBuilder.entity(GuidBean_.__INSTANCE);
        storeBuilder.entity(FeedBean_.__INSTANCE);
        storeBuilder.entity(DBUserData_.__INSTANCE);
        storeBuilder.entity(DBPublishBean_.__INSTANCE);
        storeBuilder.entity(WNotify_.__INSTANCE);
        storeBuilder.entity(WMessage_.__INSTANCE);
        storeBuilder.entity(WSession_.__INSTANCE);
        return storeBuilder;
    }

    /**
     * Every call returns new bytes from a new ModelBuilder. The three model-level pairs are set first, then
     * each entity is built in turn.
     */
    public static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Entities built here use ids 1 through 10, so 11 is above all of them. Its uid matches
        // none of the ten entity uids in this file.
        modelBuilder.lastEntityId(11, 2452846848683835783L);
        // Repeats exactly the index pair on FeedBean.fid, the highest index id (16) declared in
        // any entity.
        modelBuilder.lastIndexId(16, 4682768902536039682L);
        // Repeats exactly FeedBean's feedContentsDB relation pair, the highest relation id (5) in
        // the file.
        modelBuilder.lastRelationId(5, 3180270431243456496L);
        // SiteInfo and WowoUserBean are built before every entity that names them as a target.
        // FeedContent, however, comes before GuidBean, which its relation points to.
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
        // Produces the byte array that builder() passes to BoxStoreBuilder. It covers all ten
        // entities added since this ModelBuilder was created.
        return modelBuilder.build();
    }
}
