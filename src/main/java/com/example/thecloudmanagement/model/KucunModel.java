/*
 * Carries a count plus a list of stock rows and lets both the wrapper and each row travel between
 * Android components inside a Parcel. Writing starts in KucunModel.writeToParcel, which puts total
 * and then the list, and writeList in turn writes each Rows through its own writeToParcel. Reading
 * runs the protected Parcel constructors, reached through the CREATOR fields, in the same order. A
 * Parcel records only positions, not names, so the write and read sequences in each class must
 * stay in step field for field.
 */
package com.example.thecloudmanagement.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class KucunModel implements Parcelable {

    /**
     * Held apart from rows; nothing here ties it to rows.size(), so the two can differ.
     */
    private int total;
    private List<Rows> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    /**
     * One stock record; each field is written and read by position, so any new field must be added
     * at the same place in both writeToParcel and the Parcel constructor.
     */
    public static class Rows implements Parcelable {

        private String pcs_dj;
        private String product_image;
        private String product_size;
        private String product_num;
        /**
         * Boxed Double, unlike the float fields, so it can be null; that is why it travels with
         * writeValue rather than writeDouble.
         */
        private Double product_price;
        private String product_code;
        private String product_name;
        private Double type_sales;
        /**
         * Primitive float that reads 0 when never set; its setter only accepts an int.
         */
        private float cbjj;
        private String sts;
        private String series_code;
        private String product_id;
        private String product_untl;
        private String xl_code;
        private String id;
        private String agent_code;
        private float product_amount;

        public String getPcs_dj() {
            return pcs_dj;
        }

        public void setPcs_dj(String pcs_dj) {
            this.pcs_dj = pcs_dj;
        }

        public String getProduct_image() {
            return product_image;
        }

        public void setProduct_image(String product_image) {
            this.product_image = product_image;
        }

        public String getProduct_size() {
            return product_size;
        }

        public void setProduct_size(String product_size) {
            this.product_size = product_size;
        }

        public String getProduct_num() {
            return product_num;
        }

        public void setProduct_num(String product_num) {
            this.product_num = product_num;
        }

        public Double getProduct_price() {
            return product_price;
        }

        public void setProduct_price(Double product_price) {
            this.product_price = product_price;
        }

        public String getProduct_code() {
            return product_code;
        }

        public void setProduct_code(String product_code) {
            this.product_code = product_code;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public Double getType_sales() {
            return type_sales;
        }

        public void setType_sales(Double type_sales) {
            this.type_sales = type_sales;
        }

        public float getCbjj() {
            return cbjj;
        }

        /**
         * The int is widened to float, so setCbjj(5) makes getCbjj return 5.0f.
         */
        public void setCbjj(int cbjj) {
            this.cbjj = cbjj;
        }

        public String getSts() {
            return sts;
        }

        public void setSts(String sts) {
            this.sts = sts;
        }

        public String getSeries_code() {
            return series_code;
        }

        public void setSeries_code(String series_code) {
            this.series_code = series_code;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_untl() {
            return product_untl;
        }

        public void setProduct_untl(String product_untl) {
            this.product_untl = product_untl;
        }

        public String getXl_code() {
            return xl_code;
        }

        public void setXl_code(String xl_code) {
            this.xl_code = xl_code;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAgent_code() {
            return agent_code;
        }

        public void setAgent_code(String agent_code) {
            this.agent_code = agent_code;
        }

        public float getProduct_amount() {
            return product_amount;
        }

        /**
         * Same widening as setCbjj: setProduct_amount(3) stores 3.0f.
         */
        public void setProduct_amount(int product_amount) {
            this.product_amount = product_amount;
        }

        @Override
        public int describeContents() {
            // Zero because no row holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seventeen values in fixed order: strings by writeString, which accepts null; the two
            // Double fields by writeValue, which tags each value and so keeps a null; and the two
            // floats by writeFloat.
            dest.writeString(this.pcs_dj);
            dest.writeString(this.product_image);
            dest.writeString(this.product_size);
            dest.writeString(this.product_num);
            dest.writeValue(this.product_price);
            dest.writeString(this.product_code);
            dest.writeString(this.product_name);
            dest.writeValue(this.type_sales);
            dest.writeFloat(this.cbjj);
            dest.writeString(this.sts);
            dest.writeString(this.series_code);
            dest.writeString(this.product_id);
            dest.writeString(this.product_untl);
            dest.writeString(this.xl_code);
            dest.writeString(this.id);
            dest.writeString(this.agent_code);
            dest.writeFloat(this.product_amount);
        }

        public Rows() {
        }

        protected Rows(Parcel in) {
            this.pcs_dj = in.readString();
            this.product_image = in.readString();
            this.product_size = in.readString();
            this.product_num = in.readString();
            // readValue returns an Object, hence the cast; the class loader only has to resolve
            // Double, and a null written by writeValue comes back as null.
            this.product_price = (Double) in.readValue(Double.class.getClassLoader());
            this.product_code = in.readString();
            this.product_name = in.readString();
            this.type_sales = (Double) in.readValue(Double.class.getClassLoader());
            this.cbjj = in.readFloat();
            this.sts = in.readString();
            this.series_code = in.readString();
            this.product_id = in.readString();
            this.product_untl = in.readString();
            this.xl_code = in.readString();
            this.id = in.readString();
            this.agent_code = in.readString();
            this.product_amount = in.readFloat();
        }

        /**
         * Used by the Parcel framework, including readList in the outer constructor, to rebuild a
         * row from its parcel; newArray only allocates an empty array of the requested size.
         */
        public static final Parcelable.Creator<Rows> CREATOR = new Parcelable.Creator<Rows>() {
            @Override
            public Rows createFromParcel(Parcel source) {
                return new Rows(source);
            }

            @Override
            public Rows[] newArray(int size) {
                return new Rows[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // total goes first, so the Parcel constructor must read the int before the list.
        dest.writeInt(this.total);
        // Each element is written as a generic value; for a Rows element that includes its class,
        // so the reader can find Rows.CREATOR.
        dest.writeList(this.rows);
    }

    public KucunModel() {
    }

    protected KucunModel(Parcel in) {
        this.total = in.readInt();
        // readList appends into an existing list rather than creating one, so a fresh ArrayList is
        // needed first; after this constructor rows is never null.
        this.rows = new ArrayList<Rows>();
        // The Rows class loader lets the parcel resolve the Rows class recorded for each element.
        in.readList(this.rows, Rows.class.getClassLoader());
    }

    public static final Parcelable.Creator<KucunModel> CREATOR = new Parcelable.Creator<KucunModel>() {
        @Override
        public KucunModel createFromParcel(Parcel source) {
            return new KucunModel(source);
        }

        @Override
        public KucunModel[] newArray(int size) {
            return new KucunModel[size];
        }
    };
}
