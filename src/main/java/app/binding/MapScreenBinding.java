/*
 * Binds the map screen's FrameLayout root to typed references for twenty-seven required
 * descendants: twenty-four views cast directly and three included views wrapped in HeaderBinding,
 * TutorialTextBinding and FooterBinding. Only bind is offered, so the caller inflates the layout
 * and passes its root. bind performs the lookups in a fixed order, each nested inside the success
 * of the one before. The first null result records its id and falls through to a single throw, so
 * a binding is constructed only when every lookup succeeded. All fields are public and final, and
 * the object holds no other state.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.syrelio.common.ContentBlockingOverlay;
import eu.syrelio.customviews.Divider;
import eu.syrelio.customviews.order.driverinfo.DriverInfoLayout;
import eu.syrelio.features.maps.OverlayFrameLayout;
import eu.syrelio.features.maps.order.AddressPreviewView;
import eu.syrelio.processinganimation.ProcessingHeaderLayout;

import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;
import app.core.ResourceIds;

/**
 * View binding for the map screen layout.
 */
public final class MapScreenBinding implements RootViewBinding {
  /**
   * Cast from the view passed to bind only at the return, after every lookup. A root of another
   * type therefore fails with ClassCastException only when all children were found.
   */
  private final FrameLayout root;

  public final TextView titleText;

  public final Divider divider;

  public final ConstraintLayout constraintContainer;

  public final LinearLayout bodyLayout;

  public final FrameLayout frameContainer;

  public final TextView subtitleText;

  public final CoordinatorLayout coordinatorLayout;

  public final LinearLayout topLayout;

  public final AddressPreviewView addressPreview;

  public final ImageView markerImage;

  public final ContentBlockingOverlay contentBlockingOverlay;

  public final ImageView closeImage;

  /**
   * Held as the ViewStub itself. Inflating a ViewStub removes it from its parent and puts the
   * inflated layout in its place, so after that this field no longer refers to a view in the
   * hierarchy.
   */
  public final ViewStub stub;

  public final FrameLayout overlayContainer;

  /**
   * Built by HeaderBinding.bind from the view found under header, immediately after that lookup
   * and before the sheet and footer are looked up.
   */
  public final HeaderBinding headerBinding;

  /**
   * Bound with TutorialTextBinding from the view under the sheet id, so the included layout must
   * satisfy that binding's own lookups.
   */
  public final TutorialTextBinding sheetBinding;

  public final FooterBinding footerBinding;

  public final RecyclerView recyclerView;

  public final OverlayFrameLayout overlayFrame;

  public final FrameLayout mapContainer;

  public final ProcessingHeaderLayout processingHeader;

  /**
   * Looked up with the progressBar id constant that WebProgressBinding2 also uses, so renaming
   * that resource affects both layouts.
   */
  public final ProgressBar progressBar;

  public final Divider bottomDivider;

  public final AddressPreviewView destinationPreview;

  public final ImageView pinImage;

  public final FrameLayout bottomSheetContainer;

  public final DriverInfoLayout driverInfo;

  /**
   * Called only from bind. It assigns each argument to its field without checks; the non-null
   * views come from bind rejecting every missing lookup first.
   */
  private MapScreenBinding(
      FrameLayout root,
      TextView titleText,
      Divider divider,
      ConstraintLayout constraintContainer,
      LinearLayout bodyLayout,
      FrameLayout frameContainer,
      TextView subtitleText,
      CoordinatorLayout coordinatorLayout,
      LinearLayout topLayout,
      AddressPreviewView addressPreview,
      ImageView markerImage,
      ContentBlockingOverlay contentBlockingOverlay,
      ImageView closeImage,
      ViewStub stub,
      FrameLayout overlayContainer,
      HeaderBinding headerBinding,
      TutorialTextBinding sheetBinding,
      FooterBinding footerBinding,
      RecyclerView recyclerView,
      OverlayFrameLayout overlayFrame,
      FrameLayout mapContainer,
      ProcessingHeaderLayout processingHeader,
      ProgressBar progressBar,
      Divider bottomDivider,
      AddressPreviewView destinationPreview,
      ImageView pinImage,
      FrameLayout bottomSheetContainer,
      DriverInfoLayout driverInfo
  ) {
    this.root = root;
    this.titleText = titleText;
    this.divider = divider;
    this.constraintContainer = constraintContainer;
    this.bodyLayout = bodyLayout;
    this.frameContainer = frameContainer;
    this.subtitleText = subtitleText;
    this.coordinatorLayout = coordinatorLayout;
    this.topLayout = topLayout;
    this.addressPreview = addressPreview;
    this.markerImage = markerImage;
    this.contentBlockingOverlay = contentBlockingOverlay;
    this.closeImage = closeImage;
    this.stub = stub;
    this.overlayContainer = overlayContainer;
    this.headerBinding = headerBinding;
    this.sheetBinding = sheetBinding;
    this.footerBinding = footerBinding;
    this.recyclerView = recyclerView;
    this.overlayFrame = overlayFrame;
    this.mapContainer = mapContainer;
    this.processingHeader = processingHeader;
    this.progressBar = progressBar;
    this.bottomDivider = bottomDivider;
    this.destinationPreview = destinationPreview;
    this.pinImage = pinImage;
    this.bottomSheetContainer = bottomSheetContainer;
    this.driverInfo = driverInfo;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Casts are applied straight to each lookup result. A view found under an id but of the wrong
   * class therefore fails with ClassCastException, not the missing-view exception. The lookup
   * order matches the constructor's parameter order, from titleText through driverInfo.
   */
  public static MapScreenBinding bind(View rootView) {
    // Holds the id reported in the exception. Exactly one else branch assigns it, and control then
    // leaves the nested ifs and reaches the throw at the end.
    int id;
    TextView titleText = (TextView) ViewFinder.findChildView(rootView, ResourceIds.mapTitleText);
    if (titleText != null) {
      Divider divider = (Divider) ViewFinder.findChildView(rootView, ResourceIds.mapDivider);
      if (divider != null) {
        ConstraintLayout constraintContainer = (ConstraintLayout) ViewFinder.findChildView(rootView, ResourceIds.constraintContainer);
        if (constraintContainer != null) {
          LinearLayout bodyLayout = (LinearLayout) ViewFinder.findChildView(rootView, ResourceIds.bodyLayout);
          if (bodyLayout != null) {
            FrameLayout frameContainer = (FrameLayout) ViewFinder.findChildView(rootView, ResourceIds.frameContainer);
            if (frameContainer != null) {
              TextView subtitleText = (TextView) ViewFinder.findChildView(rootView, ResourceIds.mapSubtitleText);
              if (subtitleText != null) {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewFinder.findChildView(rootView, ResourceIds.coordinatorLayout);
                if (coordinatorLayout != null) {
                  LinearLayout topLayout = (LinearLayout) ViewFinder.findChildView(rootView, ResourceIds.topLayout);
                  if (topLayout != null) {
                    AddressPreviewView addressPreview = (AddressPreviewView) ViewFinder.findChildView(rootView, ResourceIds.addressPreview);
                    if (addressPreview != null) {
                      ImageView markerImage = (ImageView) ViewFinder.findChildView(rootView, ResourceIds.markerImage);
                      if (markerImage != null) {
                        // The layout must declare ContentBlockingOverlay or a subclass under this
                        // id. Any other class fails the cast even though the view exists.
                        ContentBlockingOverlay contentBlockingOverlay = (ContentBlockingOverlay) ViewFinder.findChildView(rootView, ResourceIds.contentBlockingOverlay);
                        if (contentBlockingOverlay != null) {
                          ImageView closeImage = (ImageView) ViewFinder.findChildView(rootView, ResourceIds.closeImage);
                          if (closeImage != null) {
                            ViewStub stub = (ViewStub) ViewFinder.findChildView(rootView, ResourceIds.stub);
                            if (stub != null) {
                              FrameLayout overlayContainer = (FrameLayout) ViewFinder.findChildView(rootView, ResourceIds.overlayContainer);
                              if (overlayContainer != null) {
                                // Included layouts are found as plain Views and handed to their
                                // own bind methods instead of being cast, so this level checks
                                // only that they are present.
                                View headerView1 = ViewFinder.findChildView(rootView, ResourceIds.header);
                                if (headerView1 != null) {
                                  // Runs before the sheet lookup, so the header binding is already
                                  // built when a later lookup fails and bind throws.
                                  HeaderBinding headerBinding = HeaderBinding.bind(headerView1);
                                  View sheetView1 = ViewFinder.findChildView(rootView, ResourceIds.sheet);
                                  if (sheetView1 != null) {
                                    TutorialTextBinding sheetBinding = TutorialTextBinding.bind(sheetView1);
                                    // Found under footer and bound with FooterBinding after the
                                    // sheet binding. A failure from here on leaves the header and
                                    // sheet bindings built but discarded.
                                    View footerView2 = ViewFinder.findChildView(rootView, ResourceIds.footer);
                                    if (footerView2 != null) {
                                      FooterBinding footerBinding = FooterBinding.bind(footerView2);
                                      // A plain androidx RecyclerView under mapRecyclerView,
                                      // distinct from the EpoxyRecyclerView that
                                      // RecyclerListBinding finds under its own id.
                                      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(rootView, ResourceIds.mapRecyclerView);
                                      if (recyclerView != null) {
                                        OverlayFrameLayout overlayFrame = (OverlayFrameLayout) ViewFinder.findChildView(rootView, ResourceIds.overlayFrame);
                                        if (overlayFrame != null) {
                                          FrameLayout mapContainer = (FrameLayout) ViewFinder.findChildView(rootView, ResourceIds.mapContainer);
                                          if (mapContainer != null) {
                                            ProcessingHeaderLayout processingHeader = (ProcessingHeaderLayout) ViewFinder.findChildView(rootView, ResourceIds.processingHeader);
                                            if (processingHeader != null) {
                                              ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(rootView, ResourceIds.progressBar);
                                              if (progressBar != null) {
                                                Divider bottomDivider = (Divider) ViewFinder.findChildView(rootView, ResourceIds.bottomDivider);
                                                if (bottomDivider != null) {
                                                  // The second AddressPreviewView, which differs from
                                                  // addressPreview only by id. Swapping their ids in
                                                  // the layout would silently swap the two fields.
                                                  AddressPreviewView destinationPreview = (AddressPreviewView) ViewFinder.findChildView(rootView, ResourceIds.destinationPreview);
                                                  if (destinationPreview != null) {
                                                    ImageView pinImage = (ImageView) ViewFinder.findChildView(rootView, ResourceIds.pinImage);
                                                    if (pinImage != null) {
                                                      FrameLayout bottomSheetContainer = (FrameLayout) ViewFinder.findChildView(rootView, ResourceIds.bottomSheetContainer);
                                                      if (bottomSheetContainer != null) {
                                                        // The last lookup; only its success reaches the
                                                        // constructor call below.
                                                        DriverInfoLayout driverInfo = (DriverInfoLayout) ViewFinder.findChildView(rootView, ResourceIds.driverInfo);
                                                        if (driverInfo != null) {
                                                          // Arguments follow the constructor order exactly.
                                                          // Several share a type: three ImageViews, two
                                                          // Dividers, two AddressPreviewViews, two TextViews,
                                                          // two LinearLayouts and four FrameLayouts besides
                                                          // the root. A reordering here would still compile
                                                          // but store views in the wrong fields.
                                                          return new MapScreenBinding((FrameLayout) rootView, titleText, divider, constraintContainer, bodyLayout, frameContainer, subtitleText, coordinatorLayout, topLayout, addressPreview, markerImage, contentBlockingOverlay, closeImage, stub, overlayContainer, headerBinding, sheetBinding, footerBinding, recyclerView, overlayFrame, mapContainer, processingHeader, progressBar, bottomDivider, destinationPreview, pinImage, bottomSheetContainer, driverInfo);
                                                        } else {
                                                          // Reached only when all twenty-six earlier lookups
                                                          // succeeded and driverInfo alone came back null.
                                                          id = ResourceIds.driverInfo;
                                                        }
                                                      } else {
                                                        id = ResourceIds.bottomSheetContainer;
                                                      }
                                                    } else {
                                                      id = ResourceIds.pinImage;
                                                    }
                                                  } else {
                                                    id = ResourceIds.destinationPreview;
                                                  }
                                                } else {
                                                  id = ResourceIds.bottomDivider;
                                                }
                                              } else {
                                                id = ResourceIds.progressBar;
                                              }
                                            } else {
                                              id = ResourceIds.processingHeader;
                                            }
                                          } else {
                                            id = ResourceIds.mapContainer;
                                          }
                                        } else {
                                          id = ResourceIds.overlayFrame;
                                        }
                                      } else {
                                        id = ResourceIds.mapRecyclerView;
                                      }
                                    } else {
                                      id = ResourceIds.footer;
                                    }
                                  } else {
                                    id = ResourceIds.sheet;
                                  }
                                } else {
                                  // Only the included header view's presence is checked here; its
                                  // inner views are left to HeaderBinding.bind.
                                  id = ResourceIds.header;
                                }
                              } else {
                                id = ResourceIds.overlayContainer;
                              }
                            } else {
                              id = ResourceIds.stub;
                            }
                          } else {
                            id = ResourceIds.closeImage;
                          }
                        } else {
                          id = ResourceIds.contentBlockingOverlay;
                        }
                      } else {
                        id = ResourceIds.markerImage;
                      }
                    } else {
                      id = ResourceIds.addressPreview;
                    }
                  } else {
                    id = ResourceIds.topLayout;
                  }
                } else {
                  id = ResourceIds.coordinatorLayout;
                }
              } else {
                id = ResourceIds.mapSubtitleText;
              }
            } else {
              id = ResourceIds.frameContainer;
            }
          } else {
            id = ResourceIds.bodyLayout;
          }
        } else {
          id = ResourceIds.constraintContainer;
        }
      } else {
        id = ResourceIds.mapDivider;
      }
    } else {
      // Example: a layout missing both the title and driverInfo reports only mapTitleText, because
      // the title lookup is first and nothing after it runs.
      id = ResourceIds.mapTitleText;
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // An id absent from rootView's resources makes that call throw Resources.NotFoundException
    // instead.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
