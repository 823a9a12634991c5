/*
 * Drives the map camera from two relays: centerOn picks a camera handler for a target and
 * publishes it, and requestCenter publishes center requests. observeCentering switches to the
 * newest distinct handler and runs that handler's camera-state stream over the map's events. While
 * that stream is subscribed, it forwards each center request to the handler. When a handler's
 * stream ends or fails, it emits a last CameraStatus(true) and then an error. retryWhen then
 * resubscribes on the triggers built by CenterRetryFunction. requestCenter only reaches a handler
 * while an observeCentering subscription is active.
 */
package app.camera;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;
import eu.syrelio.features.map.MapContract;
import eu.syrelio.features.maps.camera.CameraControllerFactory;
import eu.syrelio.features.maps.camera.CameraUpdate;
import eu.syrelio.features.maps.camera.MapCameraController;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class CameraCenterController {
  /**
   * Hot stream of CenterRequest values. It is a PublishRelay, so a request pushed while nothing is
   * subscribed is dropped.
   */
  private final Relay centerRequests;
  /**
   * Holds the latest handler from centerOn. As a BehaviorRelay it replays that handler at once to
   * each new subscriber, including those created by observeCentering and by its retries.
   */
  private final BehaviorRelay handlerRequests;
  /**
   * Resolves which MapCameraController handles a given CameraUpdate.
   */
  private final CameraControllerFactory targetHandler;

  public CameraCenterController(CameraControllerFactory cameraTargetHandlerMediator) {
    this.targetHandler = cameraTargetHandlerMediator;
    PublishRelay publishRelay = PublishRelay.create();
    this.centerRequests = publishRelay;
    BehaviorRelay behaviorRelay = BehaviorRelay.create();
    this.handlerRequests = behaviorRelay;
  }

  /**
   * These static accessors let the nested function classes reach the private relays and
   * recenterOn.
   */
  public static final Relay getCenterRequests(CameraCenterController thisObj) {
    return thisObj.centerRequests;
  }

  public static final BehaviorRelay getHandlerRequests(CameraCenterController thisObj) {
    return thisObj.handlerRequests;
  }

  public static final Observable applyRecenter(CameraCenterController thisObj, Observable source, MapCameraController handler) {
    return thisObj.recenterOn(source, handler);
  }

  /**
   * Kotlin default-argument entry point. Bit 1 of args means force was omitted and becomes true;
   * bit 2 means shouldRequestPermission was omitted and becomes true. Example: args=2 with
   * force=false calls requestCenter(false, true). The trailing object is not read.
   */
  public static void requestCenter$default(CameraCenterController that, boolean force, boolean shouldRequestPermission, int args, Object object) {
    boolean force1;
    boolean shouldRequestPermission1;
    if ((args & 1) != 0) {
      force1 = true;
    } else {
      force1 = force;
    }
    if ((args & 2) != 0) {
      shouldRequestPermission1 = true;
    } else {
      shouldRequestPermission1 = shouldRequestPermission;
    }
    that.requestCenter(force1, shouldRequestPermission1);
  }

  // While the source is subscribed, center requests are forwarded to the handler.
  private final Observable recenterOn(Observable source, MapCameraController handler) {
    // Shared between the subscribe and finally callbacks. It starts as an already-disposed
    // Disposable, so doFinally can dispose it even if the subscribe callback never stored a real
    // subscription.
    Ref.ObjectRef reCenterDisposable = new Ref.ObjectRef();
    Disposable disposable = Disposables.disposed();
    reCenterDisposable.element = disposable;
    Function1 function1 = new RecenterOnSubscribe(handler, reCenterDisposable);
    CameraCenterController controller = this;
    // doFinally runs on completion, error or disposal, so the center-request subscription ends
    // however the source subscription stops.
    Observable observable = source.doOnSubscribe(o -> invokeConsumer(function1, o)).doFinally(() -> disposeReCenter(controller, reCenterDisposable));
    return observable;
  }

  private static final void invokeConsumer(Function1 tmp0, Object p0) {
    tmp0.invoke(p0);
  }

  private static final void disposeReCenter(CameraCenterController controller, Ref.ObjectRef reCenterRef) {
    // Locks the same monitor that RecenterOnSubscribe holds while storing the subscription, so a
    // dispose cannot interleave with that store.
    synchronized (controller) {
      Disposable disposable = (Disposable)reCenterRef.element;
      disposable.dispose();
    }
  }

  /**
   * Adapters that call a Kotlin Function1 from an RxJava lambda and cast its result to the
   * ObservableSource that switchMap and retryWhen expect.
   */
  private static final ObservableSource applyHandlerFunction(Function1 tmp0, Object p0) {
    return ((ObservableSource)tmp0.invoke(p0));
  }

  private static final ObservableSource applyRetryFunction(Function1 tmp0, Object p0) {
    return ((ObservableSource)tmp0.invoke(p0));
  }

  /**
   * Only handlers currently subscribed through recenterOn receive the request;
   * CenterRequestHandler decides what the two flags do.
   */
  public final void requestCenter(boolean force, boolean shouldRequestPermission) {
    CenterRequest centerRequest = new CenterRequest(force, shouldRequestPermission);
    this.centerRequests.accept(centerRequest);
  }

  /**
   * The target is set before the handler is published, so a stream switching to it already sees
   * the new target.
   */
  public final void centerOn(CameraUpdate target) {
    MapCameraController handler = this.targetHandler.resolve(target);
    handler.setTarget(target);
    this.handlerRequests.accept(handler);
  }

  // Retries once the current handler is locked or a new center request arrives.
  public final Observable observeCentering(MapContract map) {
    // distinctUntilChanged keeps a centerOn that resolves to an equal handler from restarting its
    // camera stream. switchMap drops the previous handler's stream when a different handler
    // arrives.
    Observable observable = this.handlerRequests.distinctUntilChanged();
    Function1 function1 = new ObserveHandlerFunction(map);
    Observable observable2 = observable.switchMap(o -> applyHandlerFunction(function1, o));
    Function1 function2 = new RetryHandlerFunction();
    // A retry resubscribes the whole chain, including the BehaviorRelay, so the current handler is
    // observed again on each trigger.
    Observable observable3 = observable2.retryWhen(o -> applyRetryFunction(function2, o));
    return observable3;
  }

  /**
   * Immutable value for one center request; equality and hashing use both flags.
   */
  static final class CenterRequest {
    private final boolean force;
    private final boolean shouldRequestPermission;

    public CenterRequest(boolean force, boolean shouldRequestPermission) {
      this.force = force;
      this.shouldRequestPermission = shouldRequestPermission;
    }

    public final boolean getForce() {
      return this.force;
    }

    public final boolean getShouldRequestPermission() {
      return this.shouldRequestPermission;
    }

    @Override
    public boolean equals(Object p0) {
      if (this == p0) {
        return true;
      }
      if (!(p0 instanceof CenterRequest)) {
        return false;
      }
      CenterRequest other = (CenterRequest)p0;
      if (this.force != other.force) {
        return false;
      }
      if (this.shouldRequestPermission != other.shouldRequestPermission) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Example: force=true and shouldRequestPermission=false give 1231*31 + 1237 = 39398.
      int result = Boolean.hashCode(this.force);
      result *= 31;
      result += Boolean.hashCode(this.shouldRequestPermission);
      return result;
    }

    @Override
    public String toString() {
      // Produces, for example, CenterRequest(force=true, shouldRequestPermission=false).
      StringBuilder builder = new StringBuilder();
      builder.append("CenterRequest(force=");
      builder.append(this.force);
      builder.append(", shouldRequestPermission=");
      builder.append(this.shouldRequestPermission);
      builder.append(')');
      String string = builder.toString();
      return string;
    }
  }

  final class RetryHandlerFunction extends Lambda implements Function1 {
    RetryHandlerFunction() {
      super(1);
    }

    private ObservableSource applyRetrySource(Function1 tmp0, Object p0) {
      return ((ObservableSource)tmp0.invoke(p0));
    }

    /**
     * Each emission of the latest handler's CenterRetryFunction source triggers a resubscription.
     * switchMap rebuilds that source whenever centerOn publishes a new handler.
     */
    public final ObservableSource retryOnHandler(Observable errors) {
      Observable handlers = CameraCenterController.getHandlerRequests(CameraCenterController.this);
      Function1 function1 = new CenterRetryFunction(CameraCenterController.this);
      return handlers.switchMap(o -> applyRetrySource(function1, o));
    }

    @Override
    public Object invoke(Object object) {
      return this.retryOnHandler((Observable)object);
    }
  }

  final class RecenterOnSubscribe extends Lambda implements Function1 {
    private final Ref.ObjectRef reCenterDisposable;
    private final MapCameraController handler;

    RecenterOnSubscribe(MapCameraController handler, Ref.ObjectRef reCenterDisposable) {
      super(1);
      this.handler = handler;
      this.reCenterDisposable = reCenterDisposable;
    }

    private void invokeHandler(Function1 tmp0, Object p0) {
      tmp0.invoke(p0);
    }

    /**
     * Runs when the handler's stream is subscribed. It subscribes to center requests and stores
     * the Disposable under the controller lock that disposeReCenter also takes.
     */
    public final void subscribeCenter(Disposable disposable) {
      CameraCenterController controller = CameraCenterController.this;
      Ref.ObjectRef reCenterDisposable = this.reCenterDisposable;
      MapCameraController handler = this.handler;
      synchronized (controller) {
        Observable requests = CameraCenterController.getCenterRequests(controller);
        Function1 function1 = new CenterRequestHandler(handler);
        Disposable subscribe = requests.subscribe(o -> invokeHandler(function1, o));
        reCenterDisposable.element = subscribe;
      }
    }

    @Override
    public Object invoke(Object object) {
      this.subscribeCenter((Disposable)object);
      return Unit.INSTANCE;
    }
  }

  final class ObserveHandlerFunction extends Lambda implements Function1 {
    private final MapContract map;

    ObserveHandlerFunction(MapContract mapContract) {
      super(1);
      this.map = mapContract;
    }

    private MapContract applyConstantMap(Function1 tmp0, Object p0) {
      return (MapContract)tmp0.invoke(p0);
    }

    /**
     * Emits a final status and then an error, so every end of a handler's stream, normal or
     * failed, reaches retryWhen as an error.
     */
    private void emitTerminated(ObservableEmitter emitter) {
      emitter.onNext(new CameraStatus(true));
      emitter.onError(new RuntimeException("Handler terminated"));
    }

    public final ObservableSource observeHandler(MapCameraController handler) {
      CameraCenterController controller = CameraCenterController.this;
      Observable insets = this.map.observeMapEvents();
      Function1 function1 = new ConstantMapFunction(this.map);
      // Each map event is replaced by the map itself, giving observeCameraState a stream of the
      // map that ticks whenever the map reports an event.
      Observable constantMap = insets.map(o -> applyConstantMap(function1, o));
      Observable recenter = CameraCenterController.applyRecenter(controller, handler.observeCameraState(constantMap), handler);
      // onErrorResumeNext(empty) turns a failure into completion, so concatWith always runs the
      // terminating emitter afterwards.
      return recenter.onErrorResumeNext(Observable.empty()).concatWith(Observable.create(emitter -> emitTerminated(emitter)));
    }

    @Override
    public Object invoke(Object object) {
      return this.observeHandler((MapCameraController)object);
    }
  }
}
