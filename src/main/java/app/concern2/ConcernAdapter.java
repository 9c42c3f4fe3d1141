/*
 * Shows a paged list of subscribed content items, each either a gift pack or an article, followed
 * by one footer row that reflects the loading, failure and end-of-list state. The constructor
 * starts loadConcerns, which requests one page for the logged-in user, drops items already held,
 * appends the rest and then starts three follow-up lookups. These fetch gift pack status, view
 * counts and comment counts, patch the held items and redraw every row. pageNumber and the
 * loading, loadFailed and reachedEnd flags are shared by the loader, the footer binding and the
 * retry handler. View holders come from services looked up by route, with the plain footer layout
 * as a fallback.
 */
package app.concern2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;

import callback.ItemClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gh.gamecenter.common.retrofit.JSONObjectResponse;
import com.gh.gamecenter.common.retrofit.ObservableUtil;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.core.provider.ICommentManagerProvider;
import com.gh.gamecenter.core.provider.IConcernArticleUtilsProvider;
import com.gh.gamecenter.core.provider.IConcernGiftPackUtilsProvider;
import com.gh.gamecenter.core.provider.IDorsaniaUtilsProvider;
import com.gh.gamecenter.core.provider.IVisitManagerProvider;
import com.gh.gamecenter.feature.entity.CommentnumEntity;
import com.gh.gamecenter.feature.entity.ConcernEntity;
import com.gh.gamecenter.feature.entity.DorsaniaStatusEntity;
import com.gh.gamecenter.feature.entity.MeEntity;
import com.gh.gamecenter.feature.entity.UserDataDorsaniaEntity;
import com.gh.gamecenter.feature.entity.ViewsEntity;
import com.gh.gamecenter.message.retrofit.RetrofitManager;

import app.util2.PairJoiner;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import app.user.AccountManager;

import app.util.AppUtils;

import ui.holder.FooterViewHolder;

public class ConcernAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Receives the page-level states (login prompt, content, load error), which are driven only by
     * the first page's outcome.
     */
    public ConcernViewCallback callback;
    public ItemClickListener helper;
    /**
     * Handed to every gift pack and article view holder this adapter creates.
     */
    public ConcernViewCallback itemBinder;

    public List<ConcernEntity> concerns;
    public List<DorsaniaStatusEntity> dorsaniaStatuses;
    /**
     * Grows with each non-empty page by the same amount as concerns, and drives getItemCount;
     * while it is zero the list shows no rows at all, not even the footer.
     */
    public int loadedCount;
    /**
     * -1 means nothing is selected; any other value is used directly as an index into concerns.
     */
    public int selectedIndex;

    /**
     * Starts at 1 and advances only after a response arrives, so a failed page is requested again
     * with the same number on retry.
     */
    public int pageNumber;
    public boolean loadFailed;
    public boolean reachedEnd;
    public boolean loading;

    public ConcernAdapter(Context context, ConcernViewCallback callback, ItemClickListener helper, ConcernViewCallback itemBinder) {
        super(context);
        this.callback = callback;
        this.helper = helper;
        this.itemBinder = itemBinder;

        concerns = new ArrayList<>();
        dorsaniaStatuses = new ArrayList<>();
        loadedCount = 0;
        selectedIndex = -1;

        pageNumber = 1;
        loadFailed = false;
        reachedEnd = false;
        loading = false;
        // Loading starts as soon as the adapter is built, so callback must already be usable at
        // this point.
        loadConcerns();
    }

    public void loadConcerns() {
        // Stops overlapping requests; the flag is cleared only in the response and failure
        // handlers.
        if (loading) return;

        if (TextUtils.isEmpty(AccountManager.getInstance().getAccessToken())) {
            // With no access token, loading is left set, so later calls return at the first check
            // and no request is made.
            loading = true;
            callback.showLoginState();
            return;
        }

        loading = true;
        // Redraws the footer so it shows the loading state before the request goes out.
        notifyItemChanged(getItemCount() - 1); // 更新加载底部

        // The duplicate filter in map runs before results reach the main thread, so on arrival a
        // page holds only ids not already in concerns.
        RetrofitManager.Companion.getInstance().getApi().getZiXunConcern(AccountManager.getInstance().getUserId(), pageNumber)
                .map(this::filterNewConcerns)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<ConcernEntity>>() {

                    // An empty page, whether the server returned nothing or every item was
                    // filtered out as a duplicate, marks the end of the list; a non-empty page is
                    // appended and its extra data is requested.
                    @Override
                    public void onResponse(List<ConcernEntity> response) {
                        if (response.size() == 0) {
                            reachedEnd = true;
                            if (getItemCount() > 0) {
                                notifyItemChanged((getItemCount() - 1));
                            } else {
                                notifyDataSetChanged();
                            }
                        } else {
                            concerns.addAll(response);
                            loadedCount = loadedCount + response.size();
                            // The inserted range starts at the old size; for example, 20 held
                            // items plus 10 new ones inserts positions 20 to 29.
                            notifyItemRangeInserted(concerns.size() - response.size(), response.size());
                            fetchDorsaniaStatus(response);
                            fetchArticleVisits(response);
                            fetchCommentCounts(response);
                        }
                        // Only the first page decides which page-level state is shown; later pages
                        // affect just the footer.
                        if (pageNumber == 1 && callback != null) {
                            if (concerns.isEmpty()) {
                                callback.showLoginState();
                            } else {
                                callback.showContent();
                            }
                        }
                        loading = false;
                        // The page number advances even for an empty page, so a further call would
                        // ask for the next page.
                        pageNumber++;
                    }

                    // The first page reports failure through the callback; a later page shows a
                    // toast and switches the footer to its retry state.
                    @Override
                    public void onFailure(HttpException exception) {
                        loading = false;
                        if (pageNumber == 1) {
                            if (callback != null) {
                                callback.showLoadError();
                            }
                        } else {
                            AppUtils.showToastById(mContext,
                                    core.R.string.loading_failed_hint);
                            loadFailed = true;
                            notifyItemChanged(getItemCount() - 1); // 更新加载底部
                        }
                    }
                });
    }

    private List<ConcernEntity> filterNewConcerns(List<ConcernEntity> response) throws Exception {
        return removeDuplicateConcerns(concerns, response);
    }

    /**
     * Removes from newConcerns, in place, every item whose id matches an item in lastConcerns, and
     * returns that same list. When either list is null or empty, newConcerns is returned
     * unchanged.
     */
    public static List<ConcernEntity> removeDuplicateConcerns(List<ConcernEntity> lastConcerns, List<ConcernEntity> newConcerns) {
        if (lastConcerns == null || lastConcerns.isEmpty() || newConcerns == null || newConcerns.isEmpty()) {
            return newConcerns;
        } else {
            for (int i = 0; i < newConcerns.size(); i++) {
                String newId = newConcerns.get(i).getId();
                for (ConcernEntity lastConcern : lastConcerns) {
                    String lastId = lastConcern.getId();
                    if (newId.equals(lastId)) {
                        newConcerns.remove(i);
                        // Removal shifts the next item into index i, so i is stepped back to check
                        // that slot again; for example, with held [a, b] and new [b, c], b is
                        // removed, i goes back to 0 and c is checked and kept, giving [c].
                        i -= 1;
                        break;
                    }
                }
            }
            return newConcerns;
        }
    }

    // 订阅内容
    public List<ConcernEntity> getConcerns() {
        return concerns;
    }

    public int getConcernCount() {
        return concerns.size();
    }

    // 识别Ids走礼包接口,查询礼包领取状态
    public final void fetchDorsaniaStatus(List<ConcernEntity> data) {
        // Only items of type "dorsania" are queried, joined with "-". For example, gift packs 3 and 7
        // give "3-7".
        StringBuilder ids = new StringBuilder();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            if ("dorsania".equals(data.get(i).getType())) {
                ids.append(data.get(i).getId());
                ids.append("-");
            }
        }
        // Pages with no gift pack items skip the lookup entirely.
        if (ids.length() == 0) {
            return;
        }
        // Drops the trailing separator left by the loop.
        ids.deleteCharAt(ids.length() - 1);

        String dorsaniaId = ids.toString();
        ((IDorsaniaUtilsProvider) ARouter.getInstance().build("/services/dorsaniaUtils").navigation()).receiveDorsania(dorsaniaId, status -> {
            return onDorsaniaStatusLoaded(status);
        }, null);
    }

    /**
     * Statuses from every page accumulate in one list, so a single lookup result redraws all rows.
     * It returns null as Unit to satisfy the service's callback type.
     */
    private Unit onDorsaniaStatusLoaded(Object status) {
        List<DorsaniaStatusEntity> response = (List<DorsaniaStatusEntity>) status;
        dorsaniaStatuses.addAll(response);
        notifyItemRangeChanged(0, getItemCount());
        return null;
    }

    public List<DorsaniaStatusEntity> getDorsaniaStatuses() {
        return dorsaniaStatuses;
    }

    // 更新评论次数，从服务器

    public void fetchCommentCounts(List<ConcernEntity> concernList) {

        // Ids of every item on the page are sent, not only articles.
        if (concernList == null || concernList.isEmpty()) return;
        final List<ConcernEntity> list = concernList;
        ObservableUtil.computation(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                StringBuilder idsBuilder = new StringBuilder();
                for (int index = 0, length = list.size(); index < length; index++) {
                    idsBuilder.append(list.get(index).getId()).append("-");
                }
                // Removes the trailing separator; the list is known to be non-empty from the guard
                // above.
                idsBuilder.deleteCharAt(idsBuilder.length() - 1);
                ICommentManagerProvider commentManager = (ICommentManagerProvider) ARouter.getInstance().build("/services/commentManager").navigation();
                if (commentManager != null) {
                    // The joined ids go to the comment service first, and are then emitted for the
                    // count request below.
                    commentManager.deleteComment(idsBuilder.toString());
                }
                emitter.onNext(idsBuilder.toString());
                emitter.onComplete();
            }
        }, new Consumer<String>() {

            @Override
            public void accept(String ids) throws Exception {

                RetrofitManager.Companion.getInstance().getApi().getNewsCommentnum(ids, AppUtils.getServerTime(mContext))
                        .map(new Function<List<CommentnumEntity>, String>() {

                            @Override
                            public String apply(List<CommentnumEntity> response) {
                                for (CommentnumEntity cm : response) {
                                    for (ConcernEntity subscribe : concerns) {
                                        if (cm.getId().equals(subscribe.getId())) {
                                            subscribe.setCommentnum(cm.getNum());
                                            break;
                                        }
                                    }
                                }
                                return "";
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Response<String>() {

                            @Override
                            public void onResponse(String response) {
                                // Counts were written into the items without notifying the list,
                                // so every row is redrawn here.
                                notifyItemRangeChanged(0, getItemCount());
                            }
                        });
            }
        });
    }

    // 拼接文章id走资讯阅读量接口
    public final void fetchArticleVisits(final List<ConcernEntity> concernList) {
        // Follows the same flow as fetchCommentCounts, but sets view counts and first passes the
        // joined ids to the visit service's upload.
        if (concernList == null || concernList.isEmpty()) return;

        ObservableUtil.computation(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                StringBuilder builder = new StringBuilder();
                for (int index = 0, length = concernList.size();
                     index < length; index++) {
                    builder.append(concernList.get(index).getId()).append("-");
                }
                builder.deleteCharAt(builder.length() - 1);
                String articleIds = builder.toString();

                IVisitManagerProvider visitManager = (IVisitManagerProvider) ARouter.getInstance().build("/services/visitManager").navigation();
                if (visitManager != null) {
                    visitManager.uploadVisit(articleIds);
                }
                emitter.onNext(articleIds);
                emitter.onComplete();
            }
        }, new Consumer<String>() {

            @Override
            public void accept(String ids) {
                // 走资讯阅读量接口
                RetrofitManager.Companion.getInstance().getApi().getArticlesVisits(PairJoiner.joinPairs("article_ids", ids))
                        .map(new Function<List<ViewsEntity>, String>() {

                            @Override
                            public String apply(List<ViewsEntity> response) throws Exception {
                                for (ViewsEntity views : response) {
                                    for (ConcernEntity subscribe : concerns) {
                                        if (views.getId().equals(subscribe.getId())) {
                                            subscribe.setViews(views.getViews());
                                            break;
                                        }
                                    }
                                }
                                return "";
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Response<String>() {

                            @Override
                            public void onResponse(String response) {
                                // Redraws every row so that the updated view counts appear.
                                notifyItemRangeChanged(0, getItemCount());
                            }
                        });
            }
        });
    }

    /**
     * Acts only after a failed later page. It clears the flag and redraws the footer first, so the
     * footer leaves its error state before the same page is requested again.
     */
    private void onRetryClick(View v) {
        if (loadFailed) {
            loadFailed = false;
            notifyItemChanged((getItemCount() - 1)); // 更新加载底部
            loadConcerns();
        }
    }

    @Override
    public int getItemCount() {
        // One extra row holds the footer; for example, 20 loaded items give 21 rows, with the
        // footer at position 20.
        if (loadedCount == 0) {
            return 0;
        } else {
            return loadedCount + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position right after the last item is the footer; every other position is typed by
        // its item, with gift packs checked by type and everything else shown as an article.
        if (position == concerns.size()) {
            return 14; // footer
        }

        if ("dorsania".equals(concerns.get(position).getType())) {
            return 11; // gift pack
        } else {
            return 47; // article
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // When the row service for a type cannot be found, a footer holder is returned in its
        // place, so the binding below takes the footer path for that row.
        if (viewType == 11) {
            IConcernGiftPackUtilsProvider provider = (IConcernGiftPackUtilsProvider) ARouter.getInstance().build("/services/concernGiftPackUtils").navigation();
            if (provider != null) {
                return new ConcernGiftPackViewHolder(provider.inflateGiftPackBinding(viewGroup), provider, itemBinder);
            } else {
                View footer = mLayoutInflater.inflate(common.R.layout.footer_view, viewGroup, false);
                return new FooterViewHolder(footer);
            }
        } else if (viewType == 47) {
            IConcernArticleUtilsProvider provider = (IConcernArticleUtilsProvider) ARouter.getInstance().build("/services/concernContentUtils").navigation();
            if (provider != null) {
                return new ConcernArticleViewHolder(provider.inflateBinding(viewGroup), provider, itemBinder);
            } else {
                View footer = mLayoutInflater.inflate(common.R.layout.footer_view, viewGroup, false);
                return new FooterViewHolder(footer);
            }
        } else {
            View footer = mLayoutInflater.inflate(common.R.layout.footer_view, viewGroup, false);
            return new FooterViewHolder(footer);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder's class rather than on the view type, which keeps the
        // fallback footer holders from being bound as items.
        if (holder instanceof ConcernGiftPackViewHolder) {
            bindGiftPack((ConcernGiftPackViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        } else if (holder instanceof ConcernArticleViewHolder) {
            bindArticle((ConcernArticleViewHolder) holder, position);
        }
    }

    public final void bindArticle(ConcernArticleViewHolder holder, int position) {
        IConcernArticleUtilsProvider provider = (IConcernArticleUtilsProvider) ARouter.getInstance().build("/services/concernContentUtils").navigation();
        // Without the article service the row is left unbound.
        if (provider == null) return;
        holder.bindData(concerns.get(position), position);
    }

    public final void bindFooter(FooterViewHolder holder) {
        holder.resetStyle();
        // The footer picks its look from the three flags, shows the end-of-list text once
        // reachedEnd is set, and sends taps to onRetryClick.
        holder.initFooterViewHolder(loading, loadFailed, reachedEnd, com.gh.gamecenter.resource.R.string.load_over_hint, this::onRetryClick);
    }

    public final void bindGiftPack(ConcernGiftPackViewHolder holder, int position) {
        ConcernEntity concern = concerns.get(position);
        holder.bindData(concern, position);
        holder.bindDorsaniaStatus(concern);

        // Scans every loaded status, not only this item's. Any status with no previous value has
        // its current status copied in.
        for (DorsaniaStatusEntity dorsaniaStatus : dorsaniaStatuses) {
            if (TextUtils.isEmpty(dorsaniaStatus.getBeforeStatus())) {
                dorsaniaStatus.setBeforeStatus(dorsaniaStatus.getStatus());
            }
            // For this item's status, if the user has gift pack data, the last entry's code is
            // stored and the previous status is reset to the current one.
            if (dorsaniaStatus.getId().equals(concern.getId())) {
                MeEntity me = concern.getMe();
                if (me != null && me.getUserDataDorsaniaList() != null && me.getUserDataDorsaniaList().size() > 0) {
                    List<UserDataDorsaniaEntity> dataDorsaniaEntities = me.getUserDataDorsaniaList();
                    UserDataDorsaniaEntity entity = dataDorsaniaEntities.get(dataDorsaniaEntities.size() - 1);
                    dorsaniaStatus.setBeforeStatus(dorsaniaStatus.getStatus());
                    dorsaniaStatus.setCode(entity.getCode());
                }
            }
        }
    }

    public ConcernEntity getSelectedConcern() {
        // No bounds check is made beyond the -1 sentinel, so the index must still point into
        // concerns.
        if (selectedIndex != -1) {
            return concerns.get(selectedIndex);
        } else {
            return null;
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    public boolean isReachedEnd() {
        return reachedEnd;
    }

    /**
     * Reports one visit to the server. On a "success" status it raises the held view count by one,
     * redraws the given row and records the visit locally. The position is captured when the call
     * is made.
     */
    public void visitArticle(final ConcernEntity concern, final int position) {
        RetrofitManager.Companion.getInstance().getApi().postArticleVisit(concern.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // An empty reply is ignored; a reply without a status key throws, and the
                        // exception is only printed.
                        if (response.length() == 0) return;
                        try {
                            if ("success".equals(response.getString("status"))) {
                                concern.setViews(concern.getViews() + 1);
                                notifyItemChanged(position);
                                IVisitManagerProvider visitManager = (IVisitManagerProvider) ARouter.getInstance().build("/services/visitManager").navigation();
                                if (visitManager != null && concern.getId() != null) {
                                    visitManager.recordVisit(mContext, concern.getId());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
