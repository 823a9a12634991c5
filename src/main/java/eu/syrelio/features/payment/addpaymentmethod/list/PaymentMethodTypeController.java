/*
 * Epoxy controller for the payment-method-type list. buildModels emits a header, then either a
 * single loading row or the active types, an "inactive" section header and the inactive types. The
 * header info and the methods Resource are kept in two ModelRebuildDelegate properties that the
 * getters and setters reach through delegatedProperties, and the selection listener is handed to
 * every method row.
 */
package eu.syrelio.features.payment.addpaymentmethod.list;

import kotlin.reflect.KProperty;

import com.airbnb.epoxy.EpoxyController;

import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.features.maps.order.target.LayoutModel;
import eu.syrelio.forms.ModelRebuildDelegate;

import java.util.ArrayList;
import java.util.List;

import app.resource.Resource;

import app.core.LayoutIds;
import app.core.Strings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.ui.text.TextSource;

public final class PaymentMethodTypeController extends EpoxyController {
    /**
     * Index 0 is headerInfo and index 1 is methods; the getters and setters pass these entries to
     * the matching delegate, so the order must stay as it is.
     */
    static final KProperty[] delegatedProperties = {
        Reflection.mutableProperty1(
            new MutablePropertyReference1Impl(
                PaymentMethodTypeController.class, "headerInfo",
                "getHeaderInfo()Leu/syrelio/features/payment/addpaymentmethod/list/PaymentMethodTypeListHeaderInfo;", 0
            )
        ),
        Reflection.mutableProperty1(
            new MutablePropertyReference1Impl(
                PaymentMethodTypeController.class, "methods",
                "getMethods()Leu/syrelio/repository/Resource;", 0
            )
        )
    };
    /**
     * Passed unchanged into every PaymentMethodModel; because rows compare listeners, keeping this
     * the same instance keeps rows equal across builds.
     */
    private Function1 onMethodSelectedListener;
    private final ModelRebuildDelegate headerInfoDelegate;
    private final ModelRebuildDelegate methodsDelegate;

    public PaymentMethodTypeController(Function1 onMethodSelectedListener) {
        super();
        Intrinsics.checkNotNullParameter(onMethodSelectedListener, "onMethodSelectedListener");
        this.onMethodSelectedListener = onMethodSelectedListener;
        TextSource.FormSourceType empty = TextSource.FormSourceType.INSTANCE;
        // Starts with empty text sources and no image, so the header can be built before any data
        // arrives.
        this.headerInfoDelegate = new ModelRebuildDelegate(new HeaderInfo(empty, empty, null));
        this.methodsDelegate = new ModelRebuildDelegate(new Resource.EmptyResource());
    }

    /**
     * The type id is the Epoxy model id, so each type needs an id distinct from the other types
     * and from "header", "loading" and "headerInactive".
     */
    private final void bindMethod(PaymentMethodType paymentMethodType) {
        new PaymentMethodModel(paymentMethodType, this.onMethodSelectedListener)
            .id(paymentMethodType.getId())
            .addTo(this);
    }

    @Override
    protected void buildModels() {
        new HeaderModel(getHeaderInfo())
            .id("header")
            .addTo(this);

        // Null data shows only the header and a loading row; the return keeps the method sections
        // out.
        List values = (List) getMethods().getData();
        if (values == null) {
            new LayoutModel(LayoutIds.loadingItem)
                .id("loading")
                .addTo(this);
            return;
        }

        // Two filtering passes keep the original order within each group, for example [A active, B
        // inactive, C active] becomes A, C, inactive header, B.
        Iterable methods = values;
        ArrayList active = new ArrayList();
        for (Object element : methods) {
            if (((PaymentMethodType) element).getActive()) {
                active.add(element);
            }
        }

        ArrayList inactive = new ArrayList();
        for (Object element$iv : methods) {
            if (!((PaymentMethodType) element$iv).getActive()) {
                inactive.add(element$iv);
            }
        }

        Iterable activeMethods = active;
        for (Object element : activeMethods) {
            bindMethod((PaymentMethodType) element);
        }

        // addIf adds the section header only when at least one inactive type exists.
        new TextHeaderModel(new TextSource.ResourceSource(Strings.paymentMethodsInactive, new Object[0]))
            .id("headerInactive")
            .addIf(!inactive.isEmpty(), this);

        for (Object element : inactive) {
            bindMethod((PaymentMethodType) element);
        }
    }

    /**
     * Read through the delegate using delegatedProperties[0]; the setter writes through the same
     * entry.
     */
    public final HeaderInfo getHeaderInfo() {
        return (HeaderInfo) this.headerInfoDelegate.getValue(this, delegatedProperties[0]);
    }

    public final Resource getMethods() {
        return (Resource) this.methodsDelegate.getValue(this, delegatedProperties[1]);
    }

    public final void setHeaderInfo(HeaderInfo headerInfo) {
        Intrinsics.checkNotNullParameter(headerInfo, "<set-?>");
        this.headerInfoDelegate.setValue(this, delegatedProperties[0], headerInfo);
    }

    public final void setMethods(Resource resource) {
        Intrinsics.checkNotNullParameter(resource, "<set-?>");
        this.methodsDelegate.setValue(this, delegatedProperties[1], resource);
    }
}
