/*
 * Carries recorder settings and offers one static toJson3 that turns an instance into JSON through
 * the shared JsonUtil. The class declares no fields, and every setter body is empty, so calling a
 * setter leaves the object unchanged.
 */
package app.data;

import com.core.glcore.util.JsonUtil;

import java.io.Serializable;

public class RecorderInfo implements Serializable {

    /**
     * Because the method is static, the object to convert is passed in as the argument; what
     * happens with a null instance is left to JsonUtil.
     */
    public static String toJson3(RecorderInfo recorderInfo) {
        return JsonUtil.getInstance().toJson(recorderInfo);
    }

    /**
     * Setters come in lettered groups from A to Z; A is the widest group, with int, float, long,
     * String, boolean and int array variants.
     */
    public void setIntOptionA(int aInt) {
    }

    public void setFloatOptionA(float aFloat) {
    }

    public void setLongOptionA(long aLong) {
    }

    public void setStringOptionA(String aString) {
    }

    public void setBooleanOptionA(boolean aBoolean) {
    }

    /**
     * The array argument is neither read nor stored.
     */
    public void setIntArrayOptionA(int[] resolution) { }

    /**
     * B has the same scalar variants as A but no int array setter.
     */
    public void setIntOptionB(int aInt) {
    }

    public void setFloatOptionB(float aFloat) {
    }

    public void setLongOptionB(long aLong) {
    }

    public void setStringOptionB(String aString) {
    }

    public void setBooleanOptionB(boolean aBoolean) {
    }

    /**
     * C offers only float, String and boolean variants; the D, E and F groups that follow each
     * offer int, float, long and boolean.
     */
    public void setFloatOptionC(float aFloat) {
    }

    public void setStringOptionC(String aString) {
    }

    public void setBooleanOptionC(boolean aBoolean) {
    }

    public void setIntOptionD(int aInt) {

    }

    public void setFloatOptionD(float aFloat) {
    }

    public void setLongOptionD(long aLong) {
    }

    public void setBooleanOptionD(boolean aBoolean) {
    }

    public void setIntOptionE(int aInt) {

    }

    public void setFloatOptionE(float aFloat) {
    }

    public void setLongOptionE(long aLong) {
    }

    public void setBooleanOptionE(boolean aBoolean) {
    }

    public void setIntOptionF(int aInt) {

    }

    public void setFloatOptionF(float aFloat) {
    }

    public void setLongOptionF(long aLong) {
    }

    public void setBooleanOptionF(boolean aBoolean) {
    }

    /**
     * Each group from G through N takes only an int or a boolean.
     */
    public void setIntOptionG(int aInt) {

    }

    public void setBooleanOptionG(boolean aBoolean) {
    }

    public void setIntOptionH(int aInt) {

    }

    public void setBooleanOptionH(boolean aBoolean) {
    }

    public void setIntOptionI(int aInt) {

    }

    public void setBooleanOptionI(boolean aBoolean) {
    }

    public void setIntOptionJ(int aInt) {

    }

    public void setBooleanOptionJ(boolean aBoolean) {
    }


    public void setIntOptionK(int aInt) {

    }

    public void setBooleanOptionK(boolean aBoolean) {
    }

    public void setIntOptionL(int aInt) {

    }

    public void setBooleanOptionL(boolean aBoolean) {
    }

    public void setIntOptionM(int aInt) {

    }

    public void setBooleanOptionM(boolean aBoolean) {
    }

    public void setIntOptionN(int aInt) {

    }

    public void setBooleanOptionN(boolean aBoolean) {
    }

    /**
     * Each group from O through Z has only an int setter.
     */
    public void setIntOptionO(int aInt) {

    }

    public void setIntOptionP(int aInt) {

    }

    public void setIntOptionQ(int aInt) {

    }


    public void setIntOptionR(int aInt) {

    }

    public void setIntOptionS(int aInt) {

    }


    public void setIntOptionT(int aInt) {

    }

    public void setIntOptionU(int aInt) {

    }


    public void setIntOptionV(int aInt) {

    }

    public void setIntOptionW(int aInt) {

    }


    public void setIntOptionX(int aInt) {

    }

    public void setIntOptionY(int aInt) {

    }

    public void setIntOptionZ(int aInt) {

    }

}
