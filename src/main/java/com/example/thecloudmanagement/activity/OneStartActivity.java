/*
 * First-run guide. A full-screen ViewPager pages through the three images in ICON, and the confirm
 * image appears only on the last page. Tapping it chooses the next screen from a stored "phone"
 * preference: the login screen when the value is empty, the new main screen otherwise. It then
 * writes "isStart" = "ok" through RxSPTool and finishes, so this screen is removed from the back
 * stack.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.newlyadded.activity.NewMainActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.vondear.rxtools.RxBarTool;
import com.vondear.rxtools.RxSPTool;

public class OneStartActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private PreUtils preUtils;
    private ImageView img_ok;
    /**
     * Page order and page count both come from this array; MyAdapter reports its length and
     * onPageSelected compares against its last index.
     */
    private int[] ICON = {R.mipmap.img_start1,
            R.mipmap.img_start2,
            R.mipmap.img_start3};
    @Override
    public void initViews() {
        RxBarTool.FLAG_FULLSCREEN(OneStartActivity.this);
        setContentView(R.layout.activity_one_start);
        viewPager = (ViewPager)findView(R.id.viewPager);
        viewPager.setAdapter(new MyAdapter());
        img_ok = (ImageView)findView(R.id.img_ok);
        viewPager.setOnPageChangeListener(OneStartActivity.this);

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        setOnclick(img_ok);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.img_ok:
                // An empty or absent "phone" value (default "") is treated as not logged in.
                if (preUtils.getParam(OneStartActivity.this,"phone","").equals("")){
                    startActivity(new Intent(OneStartActivity.this,LoginActivity.class));
                }else {
                    startActivity(new Intent(OneStartActivity.this, NewMainActivity.class));
                }
                // The flag is written for both destinations, and before finish.
                RxSPTool.putContent(OneStartActivity.this,"isStart","ok");
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three images, only position 2 shows the button; paging back to 0 or 1 hides it
        // again with GONE.
        if (position == ICON.length - 1) {
            //展示这个按钮
            img_ok.setVisibility(View.VISIBLE);
        }else {
            img_ok.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Builds one plain ImageView per page on demand; isViewFromObject works because
     * instantiateItem returns the view itself as the page key.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ICON.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {//做view的初始化操作。做view 并且添加给ViewPager
            ImageView mImageView = new ImageView(OneStartActivity.this);
            mImageView.setImageResource(ICON[position]);
            container.addView(mImageView);
            return mImageView;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {//销毁条目，container 容器内容部分
            // Removes the same view that instantiateItem added, so a page scrolled out of range is
            // rebuilt from ICON when it comes back.
            container.removeView((View) object);
        }
    }
}
