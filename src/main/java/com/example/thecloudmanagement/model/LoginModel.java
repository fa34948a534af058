/*
 * Holds the reply to a login request: a result string, a reason string and a list of session
 * records whose many fields are stored and returned unchanged. There is no logic beyond getters
 * and setters, no constructor but the default, and no checking, so every field starts null, with
 * VDAYS at 0, until set. The session list and all strings are held by reference.
 */
package com.example.thecloudmanagement.model;

import java.util.List;

public class LoginModel {

    /**
     * Kept as a raw string; this class never interprets it, so any test of its value is done by
     * the caller.
     */
    private String result;
    /**
     * A list rather than a single object, so a caller reading one session must check both for null
     * and for emptiness first; getSession().get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    private List<Session> session;
    /**
     * Independent of result; nothing here ties the two together, so reason may be null whatever
     * result holds.
     */
    private String reason;


    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<Session> getSession() {
        return session;
    }

    /**
     * The list is stored as given, not copied, so later changes to the caller's list are visible
     * through getSession.
     */
    public void setSession(List<Session> session) {
        this.session = session;
    }

    /**
     * Flat record of one session; every field except VDAYS is a String, so any value a caller
     * needs as a number, flag or date must be parsed by that caller, and a null field means it was
     * never set.
     */
    public static class Session {

        /**
         * The only primitive field: it reads 0 rather than null, so a caller cannot tell an unset
         * value from an explicit zero.
         */
        private int VDAYS;
        private String TITLE;
        private String YHDM;
        private String ZS;
        private String WARE;
        private String IS_SHARE;
        private String ALLOWDISCOUNT;
        private String LAT;
        private String LON;
        private String GXF;
        private String GXF_TYPE;
        private String YHZ;
        private String YHZEG;
        private String XM;
        private String DWDM;
        private String QXCD;
        private String QXQT;
        private String QXCK;
        private String QXDJ;
        private String QXTS;
        private String QXSH;
        private String SJ;
        /**
         * A String, not a boolean: any value is accepted, including null and the empty string, and
         * no set of allowed values is enforced here.
         */
        private String FLAG;
        /**
         * YEAR, MONTH and DAY are stored independently of each other and of CURDATE, CURSHORTDATE
         * and DATE; nothing in this class keeps them consistent.
         */
        private String YEAR;
        private String MONTH;
        private String DAY;
        private String IP;
        private String AGENT;
        /**
         * Set one by one like the other text fields, with no check that the two values agree with
         * each other or with CURDATE.
         */
        private String LASTDAYSOFCURMONTH;
        private String FIRSTDAYSOFCURMONTH;
        private String CURDATE;
        private String CURSHORTDATE;
        /**
         * A plain String, not a java.net.URL, so no format check happens when it is set.
         */
        private String URL;
        private String BGCOLOR;
        private String BGIMAGE;
        private String SYSTEMBHD;
        private String SYSTEMFHD;
        private String SYSTEMTYD;
        private String AUTHAMOUNT;
        private String ZOOM;
        private String CURTIME;
        private String DATE;
        private String DAYCN;
        private String NEWSDATEE;
        private String NEWSDATE;
        private String YHJB;
        private String BRAND_NAME;
        private String WX_HEADIMAGE;
        private String WX_NICK;
        private String WX_OPENID;
        private String WX_EWM;
        private String ZFB_EWM;
        private String AGENT_HEADIMAGE;
        private String MAX_GDS;
        private String MAX_HSTS;
        private String ADH_AGENTCODE;


        public int getVDAYS() {
            return VDAYS;
        }

        public void setVDAYS(int VDAYS) {
            // The parameter shadows the field of the same name, so the this. prefix is required;
            // dropping it would assign the parameter to itself and leave the field unchanged, and
            // the same holds for every setter below.
            this.VDAYS = VDAYS;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getYHDM() {
            return YHDM;
        }

        public void setYHDM(String YHDM) {
            this.YHDM = YHDM;
        }

        public String getZS() {
            return ZS;
        }

        public void setZS(String ZS) {
            this.ZS = ZS;
        }

        public String getWARE() {
            return WARE;
        }

        public void setWARE(String WARE) {
            this.WARE = WARE;
        }

        public String getIS_SHARE() {
            return IS_SHARE;
        }

        public void setIS_SHARE(String IS_SHARE) {
            this.IS_SHARE = IS_SHARE;
        }

        public String getALLOWDISCOUNT() {
            return ALLOWDISCOUNT;
        }

        public void setALLOWDISCOUNT(String ALLOWDISCOUNT) {
            this.ALLOWDISCOUNT = ALLOWDISCOUNT;
        }

        public String getLAT() {
            return LAT;
        }

        public void setLAT(String LAT) {
            this.LAT = LAT;
        }

        public String getLON() {
            return LON;
        }

        public void setLON(String LON) {
            this.LON = LON;
        }

        public String getGXF() {
            return GXF;
        }

        public void setGXF(String GXF) {
            this.GXF = GXF;
        }

        public String getGXF_TYPE() {
            return GXF_TYPE;
        }

        public void setGXF_TYPE(String GXF_TYPE) {
            this.GXF_TYPE = GXF_TYPE;
        }

        public String getYHZ() {
            return YHZ;
        }

        public void setYHZ(String YHZ) {
            this.YHZ = YHZ;
        }

        public String getYHZEG() {
            return YHZEG;
        }

        public void setYHZEG(String YHZEG) {
            this.YHZEG = YHZEG;
        }

        public String getXM() {
            return XM;
        }

        public void setXM(String XM) {
            this.XM = XM;
        }

        public String getDWDM() {
            return DWDM;
        }

        public void setDWDM(String DWDM) {
            this.DWDM = DWDM;
        }

        public String getQXCD() {
            return QXCD;
        }

        public void setQXCD(String QXCD) {
            this.QXCD = QXCD;
        }

        public String getQXQT() {
            return QXQT;
        }

        public void setQXQT(String QXQT) {
            this.QXQT = QXQT;
        }

        public String getQXCK() {
            return QXCK;
        }

        public void setQXCK(String QXCK) {
            this.QXCK = QXCK;
        }

        public String getQXDJ() {
            return QXDJ;
        }

        public void setQXDJ(String QXDJ) {
            this.QXDJ = QXDJ;
        }

        public String getQXTS() {
            return QXTS;
        }

        public void setQXTS(String QXTS) {
            this.QXTS = QXTS;
        }

        public String getQXSH() {
            return QXSH;
        }

        public void setQXSH(String QXSH) {
            this.QXSH = QXSH;
        }

        public String getSJ() {
            return SJ;
        }

        public void setSJ(String SJ) {
            this.SJ = SJ;
        }

        public String getFLAG() {
            return FLAG;
        }

        public void setFLAG(String FLAG) {
            this.FLAG = FLAG;
        }

        public String getYEAR() {
            return YEAR;
        }

        public void setYEAR(String YEAR) {
            this.YEAR = YEAR;
        }

        public String getMONTH() {
            return MONTH;
        }

        public void setMONTH(String MONTH) {
            this.MONTH = MONTH;
        }

        public String getDAY() {
            return DAY;
        }

        public void setDAY(String DAY) {
            this.DAY = DAY;
        }

        public String getIP() {
            return IP;
        }

        public void setIP(String IP) {
            this.IP = IP;
        }

        public String getAGENT() {
            return AGENT;
        }

        public void setAGENT(String AGENT) {
            this.AGENT = AGENT;
        }

        public String getLASTDAYSOFCURMONTH() {
            return LASTDAYSOFCURMONTH;
        }

        public void setLASTDAYSOFCURMONTH(String LASTDAYSOFCURMONTH) {
            this.LASTDAYSOFCURMONTH = LASTDAYSOFCURMONTH;
        }

        public String getFIRSTDAYSOFCURMONTH() {
            return FIRSTDAYSOFCURMONTH;
        }

        public void setFIRSTDAYSOFCURMONTH(String FIRSTDAYSOFCURMONTH) {
            this.FIRSTDAYSOFCURMONTH = FIRSTDAYSOFCURMONTH;
        }

        public String getCURDATE() {
            return CURDATE;
        }

        public void setCURDATE(String CURDATE) {
            this.CURDATE = CURDATE;
        }

        public String getCURSHORTDATE() {
            return CURSHORTDATE;
        }

        public void setCURSHORTDATE(String CURSHORTDATE) {
            this.CURSHORTDATE = CURSHORTDATE;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public String getBGCOLOR() {
            return BGCOLOR;
        }

        public void setBGCOLOR(String BGCOLOR) {
            this.BGCOLOR = BGCOLOR;
        }

        public String getBGIMAGE() {
            return BGIMAGE;
        }

        public void setBGIMAGE(String BGIMAGE) {
            this.BGIMAGE = BGIMAGE;
        }

        public String getSYSTEMBHD() {
            return SYSTEMBHD;
        }

        public void setSYSTEMBHD(String SYSTEMBHD) {
            this.SYSTEMBHD = SYSTEMBHD;
        }

        public String getSYSTEMFHD() {
            return SYSTEMFHD;
        }

        public void setSYSTEMFHD(String SYSTEMFHD) {
            this.SYSTEMFHD = SYSTEMFHD;
        }

        public String getSYSTEMTYD() {
            return SYSTEMTYD;
        }

        public void setSYSTEMTYD(String SYSTEMTYD) {
            this.SYSTEMTYD = SYSTEMTYD;
        }

        public String getAUTHAMOUNT() {
            return AUTHAMOUNT;
        }

        public void setAUTHAMOUNT(String AUTHAMOUNT) {
            this.AUTHAMOUNT = AUTHAMOUNT;
        }

        public String getZOOM() {
            return ZOOM;
        }

        public void setZOOM(String ZOOM) {
            this.ZOOM = ZOOM;
        }

        public String getCURTIME() {
            return CURTIME;
        }

        public void setCURTIME(String CURTIME) {
            this.CURTIME = CURTIME;
        }

        public String getDATE() {
            return DATE;
        }

        public void setDATE(String DATE) {
            this.DATE = DATE;
        }

        public String getDAYCN() {
            return DAYCN;
        }

        public void setDAYCN(String DAYCN) {
            this.DAYCN = DAYCN;
        }

        public String getNEWSDATEE() {
            return NEWSDATEE;
        }

        public void setNEWSDATEE(String NEWSDATEE) {
            this.NEWSDATEE = NEWSDATEE;
        }

        public String getNEWSDATE() {
            return NEWSDATE;
        }

        public void setNEWSDATE(String NEWSDATE) {
            this.NEWSDATE = NEWSDATE;
        }

        public String getYHJB() {
            return YHJB;
        }

        public void setYHJB(String YHJB) {
            this.YHJB = YHJB;
        }

        public String getBRAND_NAME() {
            return BRAND_NAME;
        }

        public void setBRAND_NAME(String BRAND_NAME) {
            this.BRAND_NAME = BRAND_NAME;
        }

        public String getWX_HEADIMAGE() {
            return WX_HEADIMAGE;
        }

        public void setWX_HEADIMAGE(String WX_HEADIMAGE) {
            this.WX_HEADIMAGE = WX_HEADIMAGE;
        }

        public String getWX_NICK() {
            return WX_NICK;
        }

        public void setWX_NICK(String WX_NICK) {
            this.WX_NICK = WX_NICK;
        }

        public String getWX_OPENID() {
            return WX_OPENID;
        }

        public void setWX_OPENID(String WX_OPENID) {
            this.WX_OPENID = WX_OPENID;
        }

        public String getWX_EWM() {
            return WX_EWM;
        }

        public void setWX_EWM(String WX_EWM) {
            this.WX_EWM = WX_EWM;
        }

        public String getZFB_EWM() {
            return ZFB_EWM;
        }

        public void setZFB_EWM(String ZFB_EWM) {
            this.ZFB_EWM = ZFB_EWM;
        }

        public String getAGENT_HEADIMAGE() {
            return AGENT_HEADIMAGE;
        }

        public void setAGENT_HEADIMAGE(String AGENT_HEADIMAGE) {
            this.AGENT_HEADIMAGE = AGENT_HEADIMAGE;
        }

        public String getMAX_GDS() {
            return MAX_GDS;
        }

        public void setMAX_GDS(String MAX_GDS) {
            this.MAX_GDS = MAX_GDS;
        }

        public String getMAX_HSTS() {
            return MAX_HSTS;
        }

        public void setMAX_HSTS(String MAX_HSTS) {
            this.MAX_HSTS = MAX_HSTS;
        }

        public String getADH_AGENTCODE() {
            return ADH_AGENTCODE;
        }

        public void setADH_AGENTCODE(String ADH_AGENTCODE) {
            this.ADH_AGENTCODE = ADH_AGENTCODE;
        }


    }
}
