/*
 * Declares the operations a request client offers on top of BaseRequestClient. Each takes a single
 * argument object, or one or two Strings, and all but three void methods hand back one result
 * object. As an interface it holds no state and fixes no call order; implementations decide how
 * calls relate and what the result objects carry. Three signatures restate BaseRequestClient
 * methods under @Override, so the compiler checks them against the base declarations and fails the
 * build if those change.
 */
package app.request;

import callback.AnimatorUtils;

import config.CommentListFragment;

import message.ActivityUtils;
import message.BaseListAdapter;
import message.BatchResult;
import message.CacheKey;
import message.CancelOutcome;
import message.CancelResult;
import message.ClosePoolResult;
import message.ConnectionRequest;
import message.ConnectionResult;
import message.DensityUtils;
import message.DownloadLogger;
import message.ForwardInput;
import message.ForwardResult;
import message.GameDownloadHelper;
import message.HeaderInput;
import message.HeaderMergeInput;
import message.HeaderOutput;
import message.HeaderParseInput;
import message.HeaderParseResult;
import message.HostInput;
import message.HostResult;
import message.InstallViewModel;
import message.ListRequest;
import message.MetadataRequest;
import message.MetadataResult;
import message.MetricsRequest;
import message.Navigator;
import message.OpenSocketInput;
import message.PollInput;
import message.PollResult;
import message.PruneInput;
import message.PruneResult;
import message.QueueResult;
import message.RankGameItemHolder;
import message.ReadLegacyInput;
import message.ReadLegacyResult;
import message.ReadRequest;
import message.RedirectInput;
import message.RedirectResult;
import message.Ref;
import message.RefInput;
import message.ReleaseInput;
import message.ReleaseResult;
import message.RenderRequest;
import message.RenderResult;
import message.ReplicaResult;
import message.ReplicaState;
import message.ReserveResult;
import message.ResolvedRef;
import message.RevokeRequest;
import message.RevokeResult;
import message.RichTextHelper;
import message.RollbackRequest;
import message.RollbackResult;
import message.ScanInput;
import message.ScanResult;
import message.ScheduleInput;
import message.ScheduleResult;
import message.ShutdownInput;
import message.SignRequestInput;
import message.SignRequestResult;
import message.SignatureInput;
import message.SignatureResult;
import message.SnapshotState;
import message.SocketResult;
import message.TokenInput;
import message.TraceInput;
import message.TraceResult;
import message.TransactionState;
import message.UrlParts;
import message.UrlResult;
import message.WriteBatch;
import message.WriteRequest;
import message.WriteResult;

import model.ActionGate;
import model.ApplyInput;
import model.ApplyResult;
import model.AuthRequest;
import model.AuthResult;
import model.BatchInput;
import model.BatchOutput;
import model.BodyInput;
import model.BodyResult;
import model.BufferChunk;
import model.CacheCheck;
import model.CacheCheckResult;
import model.CacheWriteRequest;
import model.CacheWriteResult;
import model.CategoryListFragment;
import model.ChannelRequest;
import model.ChooseForumContainerFragment;
import model.CollectionAdapter;
import model.CompletionTask;
import model.ConnectInput;
import model.ConnectResult;
import model.DecodeInput;
import model.DecodedBody;
import model.DispatchResult;
import model.EncodeInput;
import model.EncodeResult;
import model.Entry;
import model.ExecuteResult;
import model.FlushResult;
import model.FollowInput;
import model.FollowResult;
import model.ForbiddenResourceException;
import model.ForumVideoViewModel;
import model.FrameRequest;
import model.GameServerTestViewModel;
import model.GameViewHolder;
import model.HandleRequest;
import model.HandleResult;
import model.InstalledGameAdapter;
import model.KeyMapRequest;
import model.KeyMapResult;
import model.LatencyProbe;
import model.LoadResult;
import app.paging.LoadState;
import model.LockHandle;
import model.LockRequest;
import model.MetricsResult;
import model.NotNull;
import model.PageParams;
import model.PageRequest;
import model.PageResult;
import model.PageType;
import model.ParseInput;
import model.ParseResult;
import model.PoolRequest;
import model.PoolResult;
import model.ProbeResult;
import model.QuickSelectViewModel;
import model.RenderInput;
import model.RetryInput;
import model.RetryRequest;
import model.SendRequest;
import model.SendResult;
import model.SignRequest;
import model.StoreRequest;
import model.ThrottleRequest;
import model.ThrottleResult;
import model.TimeFormatter;
import app.util2.ToastUtils;
import model.TokenRequest;
import model.TokenResult;
import model.TransactionRequest;
import model.TransactionResult;
import model.UrlInput;
import model.UrlOutput;
import model.ValidateResult;
import model.WrapRequest;
import model.WrappedResponse;

/**
 * Every call that does work declares the checked StatsUtils; setHeader, triggerCleanup and
 * stubDependency do not, so their implementations cannot throw it as a checked exception.
 */
public interface RequestClient extends BaseRequestClient {
    /**
     * Callers must catch StatsUtils or declare it themselves, here and on every method below that
     * lists it. An implementing method may throw StatsUtils, a subclass of it or unchecked
     * exceptions, but no other checked exception.
     */
    ToastUtils renderViewFromJson(CompletionTask task) throws StatsUtils;

    GameViewHolder openStream(ChannelRequest request) throws StatsUtils;

    /**
     * Returns Entry, the same type createEventSource returns, so callers cannot tell the two
     * results apart by type.
     */
    Entry renderView(String template) throws StatsUtils;

    /**
     * NotNull is used here as the parameter's type, not as an annotation, so by itself it places
     * no null check on request.
     */
    ExecuteResult renderToString(NotNull request) throws StatsUtils;

    BatchResult renderList(WriteBatch batch) throws StatsUtils;

    Ref renderDropdown(ReadRequest request) throws StatsUtils;

    /**
     * Kept for existing callers; callers get a deprecation warning when they use it.
     */
    @Deprecated()
    ReadLegacyResult renderViewLegacy(ReadLegacyInput input) throws StatsUtils;

    WriteResult renderForm(WriteRequest request) throws StatsUtils;

    FlushResult renderVideoPlayer(BufferChunk chunk) throws StatsUtils;

    /**
     * Declares no checked exception, so implementations must report header failures without
     * StatsUtils.
     */
    void setHeader(String name, String value);

    LockHandle renderVideoPlayerFromJson(LockRequest request) throws StatsUtils;

    ResolvedRef loadScript(RefInput input) throws StatsUtils;

    HeaderParseResult triggerDownload(HeaderParseInput input) throws StatsUtils;

    PageType createVideoFetcher(FrameRequest request) throws StatsUtils;

    ParseResult createVideoEncoder(ParseInput input) throws StatsUtils;

    KeyMapResult setCookie(KeyMapRequest request) throws StatsUtils;

    EncodeResult getCookie(EncodeInput input) throws StatsUtils;

    PageResult clearCookie(PageRequest request) throws StatsUtils;

    ReserveResult sendAnalytics(RichTextHelper request) throws StatsUtils;

    ReleaseResult createWebSocket(ReleaseInput input) throws StatsUtils;

    Entry createEventSource(RenderInput input) throws StatsUtils;

    RenderResult setStorageItem(RenderRequest request) throws StatsUtils;

    GameServerTestViewModel getStorageItem(SignRequest request) throws StatsUtils;

    TokenResult removeStorageItem(TokenRequest request) throws StatsUtils;

    PollResult clearStorage(PollInput input) throws StatsUtils;

    SendResult setCacheItem(SendRequest request) throws StatsUtils;

    ScheduleResult getCacheItem(ScheduleInput input) throws StatsUtils;

    /**
     * The ForbiddenResourceException arrives as an ordinary argument value; passing it does not
     * throw it, and StatsUtils remains the only checked exception this method declares.
     */
    CategoryListFragment removeCacheItem(ForbiddenResourceException request) throws StatsUtils;

    RollbackResult clearCache(RollbackRequest request) throws StatsUtils;

    SnapshotState setDiskItem(CacheKey key) throws StatsUtils;

    InstalledGameAdapter getDiskItem(StoreRequest request) throws StatsUtils;

    MetadataResult removeDiskItem(MetadataRequest request) throws StatsUtils;

    DispatchResult clearDisk(CollectionAdapter message) throws StatsUtils;

    ReplicaResult appendToDisk(ReplicaState state) throws StatsUtils;

    ScanResult readDisk(ScanInput input) throws StatsUtils;

    PruneResult writeDisk(PruneInput input) throws StatsUtils;

    BaseListAdapter fetchList(ListRequest request) throws StatsUtils;

    ActivityUtils fetchRankItem(RankGameItemHolder input) throws StatsUtils;

    @Override()
    ConnectResult compileTemplate(String query, String variables) throws StatsUtils;

    /**
     * Must override a BaseRequestClient method; it returns AuthResult, the same type setSpyTarget
     * returns.
     */
    @Override()
    AuthResult minifyTemplate(String token) throws StatsUtils;

    TransactionResult lintTemplate(TransactionRequest request) throws StatsUtils;

    /**
     * Must override a BaseRequestClient method; it returns HandleResult, the same type coverStderr
     * returns.
     */
    @Override()
    HandleResult checkTemplate(String token) throws StatsUtils;

    CancelResult mockRequest(TransactionState state) throws StatsUtils;

    CancelOutcome spyOnRequest(InstallViewModel request) throws StatsUtils;

    /**
     * Takes a listener of the type used by RequestOptions and returns nothing, so it gives no
     * result to check.
     */
    void triggerCleanup(AnimatorUtils handler);

    TimeFormatter clearLogs(RetryRequest request) throws StatsUtils;

    QueueResult rebuildIndex(TokenInput request) throws StatsUtils;

    ForwardResult purgeQueue(ForwardInput input) throws StatsUtils;

    HostResult exportLogs(HostInput input) throws StatsUtils;

    WrappedResponse generateTrace(WrapRequest request) throws StatsUtils;

    GameDownloadHelper replayRequest(HeaderMergeInput input) throws StatsUtils;

    HeaderOutput visualizeTrace(HeaderInput input) throws StatsUtils;

    ProbeResult compareOutputs(LatencyProbe probe) throws StatsUtils;

    MetricsResult calculateCoverage(RetryInput input) throws StatsUtils;

    ActionGate updateBaseline(ChooseForumContainerFragment request) throws StatsUtils;

    /**
     * LoadState is the only parameter type taken from app.paging rather than the model or message
     * packages, so a change to that package reaches this signature and every implementation of it.
     */
    LoadResult formatOutput(LoadState session) throws StatsUtils;

    /**
     * Returns ConnectResult, as compileTemplate does, while taking a ConnectInput.
     */
    ConnectResult colorizeOutput(ConnectInput session) throws StatsUtils;

    PoolResult parseArgs(PoolRequest request) throws StatsUtils;

    ClosePoolResult validateArgs(ShutdownInput request) throws StatsUtils;

    ConnectionResult sanitizeInput(ConnectionRequest request) throws StatsUtils;

    TraceResult redactSecrets(TraceInput input) throws StatsUtils;

    Navigator mockEnvironment(MetricsRequest request) throws StatsUtils;

    /**
     * Takes the policy type held by RequestOptions; no result and no checked exception, so a
     * failure here cannot be reported as StatsUtils.
     */
    void stubDependency(CommentListFragment policy);

    ApplyResult restoreDependency(ApplyInput input) throws StatsUtils;

    /**
     * Produces the same AuthResult type as minifyTemplate, but from a structured AuthRequest
     * rather than a bare String token.
     */
    AuthResult setSpyTarget(AuthRequest request) throws StatsUtils;

    RevokeResult clearSpies(RevokeRequest request) throws StatsUtils;

    ThrottleResult setTimeout(ThrottleRequest request) throws StatsUtils;

    BatchOutput advanceTime(BatchInput input) throws StatsUtils;

    RedirectResult runOnce(RedirectInput input) throws StatsUtils;

    /**
     * createLatch, awaitLatch and releaseLatch are linked by name only: each takes and returns
     * unrelated types. Nothing in these signatures forces one to be called before another or
     * passes a latch object between them; any such order is left to the implementation.
     */
    FollowResult createLatch(FollowInput input) throws StatsUtils;

    BodyResult awaitLatch(BodyInput input) throws StatsUtils;

    DecodedBody releaseLatch(DecodeInput input) throws StatsUtils;

    ForumVideoViewModel coverStdout(PageParams input) throws StatsUtils;

    /**
     * Takes a HandleRequest, whereas checkTemplate produces the same HandleResult type from a
     * single String token. A caller holding a HandleResult cannot tell from its type which method
     * made it.
     */
    HandleResult coverStderr(HandleRequest options) throws StatsUtils;

    /**
     * recordInput, feedInput and endInput each take a distinct argument type and return a distinct
     * result type. The interface therefore imposes no sequence among them, and their results
     * cannot be passed to one another without conversion.
     */
    CacheWriteResult recordInput(CacheWriteRequest request) throws StatsUtils;

    ValidateResult feedInput(QuickSelectViewModel request) throws StatsUtils;

    CacheCheckResult endInput(CacheCheck request) throws StatsUtils;

    SignRequestResult takeScreenshot(SignRequestInput input) throws StatsUtils;

    SignatureResult getWindowSize(SignatureInput input) throws StatsUtils;

    UrlResult setWindowSize(UrlParts request) throws StatsUtils;

    UrlOutput openApp(UrlInput input) throws StatsUtils;

    DownloadLogger closeApp(OpenSocketInput input) throws StatsUtils;

    /**
     * A concrete class implementing RequestClient must supply this method and every other abstract
     * one. That includes those inherited from BaseRequestClient that lack a default body;
     * otherwise the class has to be declared abstract.
     */
    SocketResult snapshotState(DensityUtils input) throws StatsUtils;
}
