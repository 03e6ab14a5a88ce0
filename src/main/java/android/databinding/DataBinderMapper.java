package android.databinding;

import android.view.View;

import com.quameto.kmer.R;
import com.quameto.kmer.databinding.ActivityClassTypeDetailBinding;
import com.quameto.kmer.databinding.FragmentFeeDetailBinding;

/**
 * DataBindingUtil 用来按布局建立绑定类(数据绑定编译时生成, 这里手写).
 * 绑定布局的根视图 tag 为 "layout/布局名_0".
 */
class DataBinderMapper {

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_class_type_detail) {
            return new ActivityClassTypeDetailBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_fee_detail) {
            return new FragmentFeeDetailBinding(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if ("layout/activity_class_type_detail_0".equals(tag)) {
            return R.layout.activity_class_type_detail;
        } else if ("layout/fragment_fee_detail_0".equals(tag)) {
            return R.layout.fragment_fee_detail;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
