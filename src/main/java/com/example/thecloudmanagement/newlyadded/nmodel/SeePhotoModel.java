package com.example.thecloudmanagement.newlyadded.nmodel;

import java.util.List;

public class SeePhotoModel {

    /**
     * Starts null. setRows stores the caller's list itself, so later edits to that list show
     * through getRows.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String arr_address;
        private String agent_name;
        private String track_content;
        /**
         * Kept as text; ordering by it needs parsing unless every value shares one fixed-width
         * layout.
         */
        private String track_date;
        /**
         * Named ordercode here but order_code in the other row classes of this package, so code
         * that copies between these classes must map the two names by hand.
         */
        private String ordercode;
        private String cust_tel;
        /**
         * A String like the rest; nothing here checks that the text is non-empty or refers to
         * anything that exists.
         */
        private String image_path;
        private String custname;

        public String getArr_address() {
            return arr_address;
        }

        public void setArr_address(String arr_address) {
            this.arr_address = arr_address;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public String getTrack_date() {
            return track_date;
        }

        public void setTrack_date(String track_date) {
            this.track_date = track_date;
        }

        public String getOrdercode() {
            return ordercode;
        }

        public void setOrdercode(String ordercode) {
            this.ordercode = ordercode;
        }

        public String getCust_tel() {
            return cust_tel;
        }

        public void setCust_tel(String cust_tel) {
            this.cust_tel = cust_tel;
        }

        public String getCustname() {
            return custname;
        }

        public void setCustname(String custname) {
            this.custname = custname;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public String getTrack_content() {
            return track_content;
        }

        public void setTrack_content(String track_content) {
            this.track_content = track_content;
        }
    }
}
