/*
 * RecyclerView adapter base whose rows come from data-binding layouts and whose data is an
 * ObservableArrayList. Besides the item rows, it can show a single empty or no-network row when
 * the list is empty, and a load-more footer after the items when a LoadMoreListener is set. While
 * attached, a scroll listener switches the footer to loading at the bottom and calls the listener.
 * A list callback turns each list change into adapter notifications and recomputes the footer from
 * the list size against pageSize. View types are plain ints: 1 item, 2 footer, 3 empty, 4 no
 * network.
 */
package com.quarerio.laomoney.android.binding.base;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.databinding.LoadMoreFooterBinding;
import com.quarerio.laomoney.android.until.NetUtils;

/**
 * <p>用DataBinding机制去实现的Adapter，<br/>
 * 泛型M为Adapter里面item数据类型，
 * B为layout生成的binding类</p>
 *
 * @param <M> item的实体类
 * @param <B> item单个view的binding类
 */
public abstract class BindingAdapter<M,B extends ViewDataBinding> extends RecyclerView.Adapter {
    protected ObservableArrayList<M> items;
    protected Context context;
    private ListCallback listCallback;
    /**
     * Layout ids for the empty and no-network rows. setEmptyLayoutId(-1) turns the empty row off.
     */
    private int emptyLayoutId,noNetworkLayoutId;
    private String loadingText,noMoreText;
    /**
     * Page size, 10 by default. Scroll-to-bottom fires only once at least this many items exist,
     * and a list of exactly this size hides the footer.
     */
    private int pageSize;
    private EmptyBinder emptyBinder;
    private  NoNetworkBinder noNetworkBinder;

    /**
     * 加载状态，当滑动到底部的时候，有取数据三种状态
     */
    public enum LoadState{
        /**
         * In onBindViewHolder, REFRESHING draws the spinner with loadingText, NOONDAY draws
         * noMoreText without it, and NONVIABLE draws nothing.
         */
        NOONDAY,REFRESHING,NONVIABLE
    }

    private LoadState loadState = LoadState.NONVIABLE;

    /**
     * 当滑动到底部的时候，加载数据的回调
     */
    private LoadMoreListener loadMoreListener;

    private RecyclerView.OnScrollListener scrollListener;

    /**
     * 底部加载是否显示，默认显示
     */
    private int footerVisible = 1;

    /**
     * Even when this is true, the no-network row replaces the empty row only while the device is
     * offline.
     */
    private boolean noNetworkEnabled;

    public BindingAdapter(Context context) {
        this.context = context;
        items = new ObservableArrayList<>();
        listCallback = new ListCallback();
        emptyLayoutId = R.layout.view_empty_binding;
        noNetworkLayoutId = R.layout.view_no_network_binding;
        noNetworkEnabled = false;
        loadingText = "正在加载数据";
        noMoreText = "没有更多数据";
        pageSize=10;
    }

    public interface LoadMoreListener{
        void loadMore();
    }


    public interface EmptyBinder{
         void bind(ViewDataBinding viewDataBinding);
    }

    public interface NoNetworkBinder{
        void bind(ViewDataBinding viewDataBinding);
    }


    private ViewDataBinding inflateBinding(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return DataBindingUtil.inflate(inflater,viewType,parent,false);
    }

    /**
     * @return 获取item的布局id
     */
    protected abstract int getItemLayout(int viewType);
    private View createView(ViewGroup parent, int viewType) {
        View view = inflateBinding(parent,viewType).getRoot();
        return view;
    }


    /**
     * 给RecyclerView设置滑动监听，去获得当前滑动状态
     * @param recyclerView 特指RecyclerView
     */
    private void addScrollListener(RecyclerView recyclerView) {
        scrollListener = new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll callback that finds the list at the bottom shows the loading footer
                // and queues its own loadMore call 600 ms later.
                if (isScrolledToBottom(recyclerView)) {
                    footerVisible = 1;
                    loadState = LoadState.REFRESHING;
                    notifyDataSetChanged();
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                           if (loadMoreListener != null) {
                               loadMoreListener.loadMore();
                           }
                        }
                    },600);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private boolean isScrolledToBottom(RecyclerView recyclerView) {
        // Bottom means the visible extent plus the offset reaches the scroll range, e.g. extent
        // 800 + offset 1200 >= range 2000. A list shorter than pageSize never counts as at the
        // bottom.
        return recyclerView != null && items.size()>=pageSize
                && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public int getItemCount() {
        return computeItemCount();
    }


    /**
     *
     * @param binding item的binding类
     * @param item 数据项
     * @param position 数据item的位置
     */
    protected abstract void bindItem(B binding, M item, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is derived again for each position. The footer layout must generate
        // LoadMoreFooterBinding, because its binding is read back as that class.
        if (getItemViewType(position) == 2){
            LoadMoreFooterBinding  binding = DataBindingUtil.getBinding(holder.itemView);
            if(loadState == LoadState.REFRESHING){
                binding.setLoading(true);
                binding.setText(loadingText);
            }else if(loadState == LoadState.NOONDAY) {
                binding.setText(noMoreText);
                binding.setLoading(false);
            }
        }else if(getItemViewType(position) == 1){
            B binding = DataBindingUtil.getBinding(holder.itemView);
            if(items.size()>0)
                bindItem(binding, items.get(position), position);
        }else if(getItemViewType(position) == 3){
            ViewDataBinding emptyBinding = DataBindingUtil.getBinding(holder.itemView);
            if(emptyBinder!=null) emptyBinder.bind(emptyBinding);
        }
        else if(getItemViewType(position) == 4){
            ViewDataBinding emptyBinding = DataBindingUtil.getBinding(holder.itemView);
            if(noNetworkBinder!=null) noNetworkBinder.bind(emptyBinding);
        }
    }

    /**
     * 默认
     * @param viewType 视图类型，2表示上拉加载的视图，1表示item的view，3表示空数据视图，4表示无网络视图
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == 2){
            return new BindingViewHolder(this.createView(parent, R.layout.pull_to_load_binding_footer));
        }else if(viewType == 1){
            // getItemLayout receives the view type, which is always 1 here, not a position, so the
            // item layout cannot vary from row to row.
            return new BindingViewHolder(createView(parent,getItemLayout(viewType)));
        }else if(viewType == 3){
            return new BindingViewHolder(createView(parent,emptyLayoutId));
        }else if (viewType == 4){
            return new BindingViewHolder(createView(parent,noNetworkLayoutId));
        }
        return null;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The scroll listener and the list callback exist only while the adapter is attached.
        // onDetachedFromRecyclerView removes them.
        addScrollListener(recyclerView);
        items.addOnListChangedCallback(listCallback);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
        items.removeOnListChangedCallback(listCallback);
    }



    /**
     * 根据loadMoreListener计算item的数量
     *
     */
    public int computeItemCount() {
      // Without a load-more listener, an empty list gets one extra row for the empty view, unless
      // it is turned off with -1. With a listener, the count is the items plus 1 while the footer
      // is visible, e.g. 7 items with footerVisible 1 give 8.
      if(loadMoreListener == null){
          if(emptyLayoutId == -1) return items.size();
          else
              return items.size() == 0 ? 1 : items.size();
      }
        return items.size()+footerVisible;
    }

    /**
     * 到达底部的加载更多callback中，footerVisible是否可见
     * @param position 当前viewHolder的位置
     */
    public boolean isLoadMore(int position){
        // While footerVisible is 1, any position at or past the last item counts as the footer.
        return  (footerVisible == 1 && position >= items.size());
    }



    @Override
    public int getItemViewType(int position) {
        // An empty list shows the no-network row (4) when that row is enabled and the device is
        // offline, otherwise the empty row (3). This check runs before the footer check.
        if(items.size() == 0 && emptyLayoutId!=-1) {
            if(!NetUtils.isConnected(context) && noNetworkEnabled){
                return 4;
            }
            return 3;
        }
        if(isLoadMore(position) && loadMoreListener!=null) return 2;
        return 1;
    }



    public ObservableArrayList<M> getItems() {
        return items;
    }

    /**
     * Each list event points items at the sender, recomputes the footer, then sends the matching
     * notify call. A move is treated as a full refresh.
     */
    class ListCallback extends ObservableList.OnListChangedCallback<ObservableArrayList<M>>{

        @Override
        public void onChanged(ObservableArrayList<M> sender) {
            replaceItems(sender);
        }

        @Override
        public void onItemRangeInserted(ObservableArrayList<M> sender, int positionStart, int itemCount) {
            insertItems(sender,positionStart,itemCount);
        }

        @Override
        public void onItemRangeMoved(ObservableArrayList<M> sender, int fromPosition, int toPosition, int itemCount) {
            refreshItems(sender);
        }

        @Override
        public void onItemRangeChanged(ObservableArrayList<M> sender, int positionStart, int itemCount) {
            changeItems(sender,positionStart,itemCount);
        }

        @Override
        public void onItemRangeRemoved(ObservableArrayList<M> sender, int positionStart, int itemCount) {
            removeItems(sender,positionStart,itemCount);
        }
    }

    protected void replaceItems(ObservableArrayList<M> sender){
        assignItems(sender);
        notifyDataSetChanged();
    }

    protected void refreshItems(ObservableArrayList<M> sender){
        assignItems(sender);
        notifyDataSetChanged();
    }

    protected void insertItems(ObservableArrayList<M> sender, int positionStart, int itemCount){
        assignItems(sender);
       notifyItemRangeInserted(positionStart,itemCount);
    }
    protected  void removeItems(ObservableArrayList<M> sender, int positionStart, int itemCount){
        assignItems(sender);
        notifyItemRangeRemoved(positionStart,itemCount);
    }
    protected void changeItems(ObservableArrayList<M> sender, int positionStart, int itemCount){
        assignItems(sender);
        notifyItemRangeChanged(positionStart,itemCount);
    }

    /**
     * 对于需要进行分页加载的数据，根据数据数量是否等于pageSize判断得出是否到底部
     * @param sender obsList
     */
    protected void assignItems(ObservableArrayList<M> sender){
        // The sender is the observed list that fired the event, so items keeps pointing at the
        // instance the callback is registered on.
        items = sender;
        updateFooterState(pageSize);
    }

    private void updateFooterState(int pageSize) {
        // A list of exactly pageSize items is taken to have more data and hides the footer. Any
        // other size shows the "no more" footer, e.g. 10 items hide it and 7 show noMoreText. The
        // full notifyDataSetChanged also covers the finer notify call that follows it.
        if(items.size() == pageSize){
            loadState = LoadState.NONVIABLE;
            footerVisible = 0;
        }else {
            loadState = LoadState.NOONDAY;
            footerVisible = 1;
        }

        notifyDataSetChanged();
    }

    /**
     * -1 disables the empty view in both computeItemCount and getItemViewType(position).
     */
    public void setEmptyLayoutId(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
    }
}
