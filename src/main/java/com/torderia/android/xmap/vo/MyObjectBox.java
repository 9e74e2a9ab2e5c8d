/*
 * Builds the database schema for nine entity classes and hands it to ObjectBox. builder() calls
 * getModel(), which runs one buildEntity method per entity against a shared ModelBuilder and
 * serializes the result. It then registers each entity's EntityInfo singleton so the store can
 * pair Java classes with those model entries. Every entity and property carries a numeric id plus
 * a long uid, and these must agree with the matching underscore-suffixed classes. For example,
 * PhoneStateInfo_.__ENTITY_ID is 11, the id given to PhoneStateInfo here, and its deviceId
 * Property uses id 2 as below.
 */
package com.torderia.android.xmap.vo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

    /**
     * Returns the builder without building the store. The nine entity registrations mirror the
     * nine buildEntity calls in getModel. Each EntityInfo supplies the name, id and cursor factory
     * for its matching model entry, so adding an entity means adding it in both places.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(DrawListInfo_.__INSTANCE);
        builder.entity(FavorInfo_.__INSTANCE);
        builder.entity(LuoPanImageInfo_.__INSTANCE);
        builder.entity(MapSetInfo_.__INSTANCE);
        builder.entity(MapSourceInfo_.__INSTANCE);
        builder.entity(MeasureInfo_.__INSTANCE);
        builder.entity(PhoneStateInfo_.__INSTANCE);
        builder.entity(SearchHistoryInfo_.__INSTANCE);
        builder.entity(SizeColorSetInfo_.__INSTANCE);
        return builder;
    }

    /**
     * Serializes the whole schema. The three last-id counters are set first, then each buildEntity
     * method appends one entity, and build() produces the byte array that builder() passes to
     * BoxStoreBuilder.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records 16 as the highest entity id handed out, although the largest id declared below
        // is 12 (DrawListInfo). Any new entity must therefore take an id above 16 rather than fill
        // a gap such as 2 or 5.
        modelBuilder.lastEntityId(16, 8986701882611799629L);
        // No entity below declares an index, and none declares a relation, so both counters stay
        // at zero.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityDrawListInfo(modelBuilder);
        buildEntityFavorInfo(modelBuilder);
        buildEntityLuoPanImageInfo(modelBuilder);
        buildEntityMapSetInfo(modelBuilder);
        buildEntityMapSourceInfo(modelBuilder);
        buildEntityMeasureInfo(modelBuilder);
        buildEntityPhoneStateInfo(modelBuilder);
        buildEntitySearchHistoryInfo(modelBuilder);
        buildEntitySizeColorSetInfo(modelBuilder);
        return modelBuilder.build();
    }

    /**
     * Every buildEntity method follows the same sequence: open the entity by name, give its id and
     * uid, record its last property id, set flags, and add each property with its own id and uid.
     * It then closes the entity with entityDone before the next entity is opened on the same
     * ModelBuilder.
     */
    private static void buildEntityDrawListInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DrawListInfo");
        // lastPropertyId(8, ...) repeats the id and uid of bearing below. No property of this
        // entity uses property id 2, and with 8 recorded as the last, a new property id must be
        // above 8.
        entityBuilder.id(12, 5854263725166672363L).lastPropertyId(8, 3498317993026926882L);
        // USE_NO_ARG_CONSTRUCTOR has ObjectBox create each object through its no-argument
        // constructor and then fill its fields when reading.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // The second argument is the type code and must agree with the Java type. In
        // PhoneStateInfo_, for example, deviceId is String.class and carries PropertyType.String
        // in its model entry.
        entityBuilder.property("id", PropertyType.Long).id(1, 2640106319292400161L).flags(PropertyFlags.ID);
        entityBuilder.property("account", PropertyType.String).id(3, 2849065642289626120L);
        entityBuilder.property("saveTitle", PropertyType.String).id(4, 858138223761117216L);
        entityBuilder.property("zoom", PropertyType.Double).id(5, 2698439670416755248L);
        // bearing holds id 8 yet is listed before center (6) and drawList (7). Property ids are
        // fixed per property and do not follow the order of these calls.
        entityBuilder.property("bearing", PropertyType.Double).id(8, 3498317993026926882L);
        entityBuilder.property("center", PropertyType.String).id(6, 8381209390398665450L);
        entityBuilder.property("drawList", PropertyType.String).id(7, 8892384029878424853L);
        entityBuilder.entityDone();
    }

    private static void buildEntityFavorInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FavorInfo");
        entityBuilder.id(1, 5495352495456887788L).lastPropertyId(6, 3420689570819166214L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 6467532686678542003L).flags(PropertyFlags.ID);
        entityBuilder.property("name", PropertyType.String).id(2, 8984200112226609211L);
        entityBuilder.property("type", PropertyType.String).id(4, 1703971785512116452L);
        entityBuilder.property("tableName", PropertyType.String).id(6, 3420689570819166214L);
        entityBuilder.property("detail", PropertyType.String).id(3, 7842604297927898307L);
        entityBuilder.property("remark", PropertyType.String).id(5, 800447037462431553L);
        entityBuilder.entityDone();
    }

    private static void buildEntityLuoPanImageInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LuoPanImageInfo");
        // lastPropertyId is 8 while the highest property id listed is 7, so id 8 also counts as
        // taken and a new property must start above it.
        entityBuilder.id(6, 3996837213684380114L).lastPropertyId(8, 2441827664441197848L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 1137953354321276624L).flags(PropertyFlags.ID);
        entityBuilder.property("isCustom", PropertyType.Bool).id(2, 4690614406706267729L);
        // NON_PRIMITIVE_TYPE marks a property backed by a boxed, nullable Java type, like the
        // Integer and Double getters that SizeColorSetInfoCursor checks for null. Here it sits on
        // an Int property named name.
        entityBuilder.property("name", PropertyType.Int).id(3, 3219986167344600143L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("imageByte", PropertyType.ByteVector).id(4, 3600309653160182994L);
        entityBuilder.property("imageInt", PropertyType.Int).id(5, 7228093589070453597L);
        entityBuilder.property("isAdd", PropertyType.Bool).id(6, 3619857416325000380L);
        entityBuilder.property("title", PropertyType.String).id(7, 840887224474682873L);
        entityBuilder.entityDone();
    }

    private static void buildEntityMapSetInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MapSetInfo");
        // lastPropertyId is 10, matching mapSourceRemark. Id 3 belongs to no property of this
        // entity, so it must not be given to a new one.
        entityBuilder.id(7, 1368540031257132587L).lastPropertyId(10, 5741776548578091520L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 7373531275390222219L).flags(PropertyFlags.ID);
        entityBuilder.property("exaggeration", PropertyType.Double).id(2, 5976773711104915627L);
        entityBuilder.property("mapSourceUrl", PropertyType.String).id(4, 4955667159039864660L);
        entityBuilder.property("brightness", PropertyType.Float).id(6, 4979064910580412740L);
        entityBuilder.property("contrast", PropertyType.Float).id(7, 8116099591744839357L);
        entityBuilder.property("saturation", PropertyType.Float).id(8, 5821244613192631146L);
        entityBuilder.property("mapSourceNewUrl", PropertyType.String).id(9, 3973411807644943125L);
        entityBuilder.property("mapSourceRemark", PropertyType.String).id(10, 5741776548578091520L);
        entityBuilder.property("isLuoPan2D", PropertyType.Bool).id(5, 5542341593731983428L);
        entityBuilder.entityDone();
    }

    private static void buildEntityMapSourceInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MapSourceInfo");
        entityBuilder.id(3, 8749672153019657462L).lastPropertyId(7, 4477926624169269852L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 3215770136410556486L).flags(PropertyFlags.ID);
        entityBuilder.property("name", PropertyType.String).id(2, 1674510604181088638L);
        entityBuilder.property("iconId", PropertyType.Int).id(7, 4477926624169269852L);
        entityBuilder.property("group", PropertyType.String).id(6, 675654012188069023L);
        entityBuilder.property("url", PropertyType.String).id(3, 5455203797075207197L);
        entityBuilder.property("remark", PropertyType.String).id(4, 2636920227392927794L);
        entityBuilder.property("type", PropertyType.String).id(5, 8851372504955509225L);
        entityBuilder.entityDone();
    }

    private static void buildEntityMeasureInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MeasureInfo");
        entityBuilder.id(4, 4558555643991715645L).lastPropertyId(8, 7856153846609916650L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 195467975952581709L).flags(PropertyFlags.ID);
        entityBuilder.property("name", PropertyType.String).id(2, 4362419657277017112L);
        entityBuilder.property("type", PropertyType.String).id(3, 3459795379383943669L);
        entityBuilder.property("tableName", PropertyType.String).id(8, 7856153846609916650L);
        entityBuilder.property("detail", PropertyType.String).id(4, 8645721888998415439L);
        entityBuilder.property("remark", PropertyType.String).id(5, 3618588755326038758L);
        entityBuilder.property("measureValue", PropertyType.Double).id(6, 3138988510009075205L);
        entityBuilder.property("measureValueString", PropertyType.String).id(7, 5035074475638513984L);
        entityBuilder.entityDone();
    }

    private static void buildEntityPhoneStateInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PhoneStateInfo");
        // Entity id 11 must equal PhoneStateInfo_.__ENTITY_ID. deviceId's property id 2 below is
        // the value PhoneStateInfoCursor reads as __ID_deviceId and sends in put.
        entityBuilder.id(11, 6857086723778522716L).lastPropertyId(2, 2628718387664045886L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 930343611050426517L).flags(PropertyFlags.ID);
        entityBuilder.property("deviceId", PropertyType.String).id(2, 2628718387664045886L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySearchHistoryInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SearchHistoryInfo");
        // Entity id 10 must equal SearchHistoryInfo_.__ENTITY_ID. The eight properties take ids 1
        // to 8 with no gaps, and lastPropertyId 8 matches payload.
        entityBuilder.id(10, 698122887655532624L).lastPropertyId(8, 268991488002257549L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 6092973632405123212L).flags(PropertyFlags.ID);
        entityBuilder.property("name", PropertyType.String).id(2, 3645308238236749670L);
        entityBuilder.property("address", PropertyType.String).id(3, 7821702028088156975L);
        // lat and lng are nullable (Double.class in SearchHistoryInfo_), which is why
        // SearchHistoryInfoCursor sends them with property id 0 when they are null.
        entityBuilder.property("lat", PropertyType.Double).id(4, 4122642007831192754L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("lng", PropertyType.Double).id(5, 7006160019863430742L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("city", PropertyType.String).id(6, 2082060278142244034L);
        entityBuilder.property("type", PropertyType.String).id(7, 1723242819321102191L);
        // Flex marks payload as a FlexBuffers value. SearchHistoryInfo_ declares it as byte[] with
        // FlexObjectConverter and Object as the Java type, and the cursor converts the object to
        // bytes before writing.
        entityBuilder.property("payload", PropertyType.Flex).id(8, 268991488002257549L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySizeColorSetInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SizeColorSetInfo");
        // lastPropertyId 9 matches measureTextSize. All eight properties besides id carry
        // NON_PRIMITIVE_TYPE, matching the Integer and Double getters that SizeColorSetInfoCursor
        // null-checks.
        entityBuilder.id(8, 6792570127843552073L).lastPropertyId(9, 3698555559779433954L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 5724428765498047859L).flags(PropertyFlags.ID);
        entityBuilder.property("markLineColor", PropertyType.Int).id(2, 3619780769777900763L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("markLineSize", PropertyType.Double).id(3, 8913426837765164189L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("markTextColor", PropertyType.Int).id(4, 3715681383051757563L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("markTextSize", PropertyType.Double).id(5, 2291370124906396292L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("measureLineColor", PropertyType.Int).id(6, 973586735398978854L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("measureLineSize", PropertyType.Double).id(7, 5903500396391576940L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("measureTextColor", PropertyType.Int).id(8, 8995748132095775192L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.property("measureTextSize", PropertyType.Double).id(9, 3698555559779433954L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.entityDone();
    }
}
