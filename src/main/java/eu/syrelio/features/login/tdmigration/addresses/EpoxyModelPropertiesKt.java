/*
 * Supplies property delegates for fields of an EpoxyController. Each delegate holds its own value,
 * starting from the argument given. When a written value differs from the held one, the delegate
 * asks the controller it is read through to rebuild its models.
 */
package eu.syrelio.features.login.tdmigration.addresses;

import kotlin.reflect.KProperty;

import com.airbnb.epoxy.EpoxyController;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

public abstract class EpoxyModelPropertiesKt {
    
    public static final ReadWriteProperty modelProperty(Object obj) {
        return createDelegate(obj);
    }
    
    /* Property delegate that requests a model rebuild whenever its value changes. */
    private static final ReadWriteProperty createDelegate(final Object obj) {
        return new ReadWriteProperty<EpoxyController, Object>() {
            // Stored in the delegate, not in the controller, so the value lives as long as the
            // delegate does.
            private Object value = obj;
            
            @Override
            public Object getValue(EpoxyController modelController, KProperty delegatedProperty) {
                Intrinsics.checkNotNullParameter(modelController, "thisRef");
                Intrinsics.checkNotNullParameter(delegatedProperty, "property");
                return this.value;
            }
            
            @Override
            public void setValue(EpoxyController modelController, KProperty delegatedProperty, Object obj) {
                Intrinsics.checkNotNullParameter(modelController, "thisRef");
                Intrinsics.checkNotNullParameter(delegatedProperty, "property");
                // areEqual compares with equals and treats two nulls as equal, so writing 3 and
                // then 3 again triggers one rebuild, not two. The value is stored before
                // requestModelBuild, so the rebuild reads the new value.
                if (!Intrinsics.areEqual(this.value, obj)) {
                    this.value = obj;
                    modelController.requestModelBuild();
                }
            }
        };
    }
}
