package android.databinding;

/**
 * 数据绑定的组件接口(数据绑定编译时生成; 本应用没有实例绑定适配器, 所以为空)
 */
public interface DataBindingComponent {
}
