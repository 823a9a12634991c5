/*
 * Turns one Resource describing the calling-code list into Epoxy list models: a retry row on
 * error, a spinner while loading, nothing while empty, and on success an optional pre-selected
 * entry, a frequently-used section and one section per letter. The resource is held through a
 * ModelRebuildDelegate and read back in buildModels, which picks a build helper by the resource's
 * type. Every code row passes a CallingCodeInfo to the click callback when tapped, and the retry
 * row calls the retry callback. Model ids combine section name, letter and country, so each row
 * keeps a stable identity across rebuilds.
 */
package eu.syrelio.features.callingcodeselection.epoxy;

import callingcode.CallingCodeWithCountryName;

import callingcodes.CallingCodeModel;
import callingcodes.LetterHeadingModel;
import callingcodes.LoadingModel;
import callingcodes.RetryModel;
import callingcodes.SectionHeadingModel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import eu.syrelio.forms.ModelRebuildDelegate;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.callingcode.CallingCodeInfo;

import app.resource.Resource;

import app.core.Strings;

import app.ui.text.TextSource;

public final class CallingCodesController extends EpoxyController {

    /**
     * Receives the CallingCodeInfo behind whichever row was tapped; it is set once in the
     * constructor and captured by every row's click lambda.
     */
    private final Function1 codeClickCallback;
    private final Function0 errorRetryCallback;

    /**
     * Success payload for buildModels, holding the optional pre-selected code, the frequently-used
     * list and the letter-keyed map. Equality compares all three fields, so two payloads with the
     * same content compare equal.
     */
    public static final class ControllerData {

        private final CallingCodeInfo preSelectedCallingCodeInfo;
        private final List frequentlyUsedCodes;
        private final Map letterSections;

        public ControllerData(
                CallingCodeInfo callingCodeInfo,
                List frequentlyUsedCodes,
                Map<Character, List<CallingCodeWithCountryName>> letterSections
        ) {
            this.preSelectedCallingCodeInfo = callingCodeInfo;
            this.frequentlyUsedCodes = frequentlyUsedCodes;
            this.letterSections = letterSections;
        }

        public final List getFrequentlyUsedCodes() {
            return frequentlyUsedCodes;
        }

        public final Map getLetterSections() {
            return letterSections;
        }

        public final CallingCodeInfo getPreSelectedCallingCodeInfo() {
            return preSelectedCallingCodeInfo;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ControllerData)) {
                return false;
            }
            ControllerData controllerData = (ControllerData) obj;
            if (Intrinsics.areEqual(preSelectedCallingCodeInfo, controllerData.preSelectedCallingCodeInfo) &&
                Intrinsics.areEqual(frequentlyUsedCodes, controllerData.frequentlyUsedCodes) &&
                Intrinsics.areEqual(letterSections, controllerData.letterSections)) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            CallingCodeInfo callingCodeInfo = preSelectedCallingCodeInfo;

            // Combines the three hashes with the usual factor of 31, counting a null pre-selected
            // code as 0. For example, null info, an empty list (hash 1) and an empty map (hash 0)
            // give (0 * 31 + 1) * 31 + 0 = 31. Both collections are dereferenced without null
            // checks, so they must be non-null.
            return ((
                        ((callingCodeInfo == null ? 0 : callingCodeInfo.hashCode()) * 31) +
                        frequentlyUsedCodes.hashCode()
                    ) * 31) +
                   letterSections.hashCode();
        }

        @Override
        public String toString() {
            return "ControllerData(preSelectedCallingCodeInfo=" + preSelectedCallingCodeInfo + ", frequentlyUsedCodes=" + frequentlyUsedCodes + ", letterSections=" + letterSections + ")";
        }
    }

    /**
     * Property metadata handed to the delegate on every get and set; index 0 describes the
     * dataResource property.
     */
    static final KProperty<?>[] delegatedProperties;

    /**
     * Starts as an EmptyResource, so a build that runs before any data is set goes to
     * buildEmptyModels and adds no rows.
     */
    private final ModelRebuildDelegate dataResourceDelegate = new ModelRebuildDelegate(new Resource.EmptyResource());

    static {
        KProperty<?>[] delegatedPropertyArr = new KProperty<?>[1];
        delegatedPropertyArr[0] = Reflection.mutableProperty1(
                new MutablePropertyReference1Impl(
                   CallingCodesController.class,
                   "dataResource",
                   "getDataResource()Leu/syrelio/repository/Resource;",
                   0
                )
        );
        delegatedProperties = delegatedPropertyArr;
    }

    public CallingCodesController(
            Function1<CallingCodeInfo, Unit> codeClickCallback,
            Function0<Unit> errorRetryCallback
    ) {
        this.codeClickCallback = codeClickCallback;
        this.errorRetryCallback = errorRetryCallback;
    }

    /**
     * Epoxy accepts added models only while a build is running, so every helper below is called
     * only from buildModels.
     */
    private final void addToThis(EpoxyModel<?> $this$addToThis) {
        $this$addToThis.addTo(this);
    }

    /**
     * Adds no models, so an empty resource leaves the list blank.
     */
    private final void buildEmptyModels() {
    }

    private final void buildErrorModels() {
        // A fixed id is enough because the error row is the only model in that state.
        EpoxyModel<?> model = new RetryModel(errorRetryCallback).id("error");
        addToThis(model);
    }

    private final void buildFrequentlyUsedModels(List<CallingCodeWithCountryName> frequentlyUsedCountries) {
        EpoxyModel<?> model = new SectionHeadingModel(
                new TextSource.TextSourceResource(Strings.frequentlyUsedHeading, new Object[0])
        ).id("section", "frequentlyUsed", "heading");
        addToThis(model);
        // Each row's id includes the section name, so a country listed here and again under its
        // letter still gets two distinct ids. The click lambda passes the row's source
        // CallingCodeInfo, not the display wrapper.
        for (CallingCodeWithCountryName code : frequentlyUsedCountries) {
            model = new CallingCodeModel(
                    code.getPhoneFormat(),
                    new TextSource.TextSourceLiteral(code.getLocalizedCountryName()),
                    code.getCountry(),
                    false,
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            codeClickCallback.invoke(code.getSource());
                            return Unit.INSTANCE;
                        }
                    }
            ).id(
                    "section",
                    "frequentlyUsed",
                    "callingCode",
                    code.getCountry().toString()
            );
            addToThis(model);
        }
    }

    /**
     * Emits a letter heading and then one row per code. Every id carries the letter, so rows under
     * 'A' and rows under 'B' cannot collide.
     */
    private final void buildLetterSection(char sectionLetter, List<CallingCodeWithCountryName> codes) {
        EpoxyModel<?> model = new LetterHeadingModel(sectionLetter).id(
                "section",
                "letter",
                String.valueOf(sectionLetter),
                "heading"
        );
        addToThis(model);
        for (CallingCodeWithCountryName code : codes) {
            model = new CallingCodeModel(
                    code.getPhoneFormat(),
                    new TextSource.TextSourceLiteral(code.getLocalizedCountryName()),
                    code.getCountry(),
                    false,
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            codeClickCallback.invoke(code.getSource());
                            return Unit.INSTANCE;
                        }
                    }
            ).id(
                    "section",
                    "letter",
                    String.valueOf(sectionLetter),
                    "callingCode",
                    code.getCountry().toString()
            );
            addToThis(model);
        }
    }

    private final void buildLetterSections(Map<Character, ? extends List<CallingCodeWithCountryName>> letterSections) {
        // Sections appear in the map's own iteration order; nothing is sorted here, so the caller
        // decides the letter order.
        for (Map.Entry<Character, ? extends List<CallingCodeWithCountryName>> next : letterSections.entrySet()) {
            buildLetterSection(next.getKey(), next.getValue());
        }
    }

    private final void buildLoadingModels() {
        EpoxyModel<?> model = new LoadingModel().id("loading");
        addToThis(model);
    }

    /**
     * Adds a heading and a single row for the code chosen before the picker opened. Its fourth
     * model argument is true, while list rows pass false, and a tap hands back this same info
     * object.
     */
    private final void buildPreSelectedModels(CallingCodeInfo preSelectedCallingCode) {
        EpoxyModel<?> model = new SectionHeadingModel(
                new TextSource.TextSourceResource(Strings.preSelectedHeading, new Object[0])
        ).id("section", "preSelected", "heading");
        addToThis(model);
        model = new CallingCodeModel(
                preSelectedCallingCode.getCountryCode(),
                preSelectedCallingCode.toDisplayable(),
                preSelectedCallingCode.getCallingCode(),
                true,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        codeClickCallback.invoke(preSelectedCallingCode);
                        return Unit.INSTANCE;
                    }
                }
        ).id("section", "preSelected", "callingCode");
        addToThis(model);
    }

    /**
     * The order of these calls fixes the order on screen: the pre-selected block (only when
     * present), then frequently used, then the letter sections. An empty frequently-used list
     * still produces its heading.
     */
    private final void buildSuccessModels(ControllerData controllerData) {
        if (controllerData.getPreSelectedCallingCodeInfo() != null) {
            buildPreSelectedModels(controllerData.getPreSelectedCallingCodeInfo());
        }
        buildFrequentlyUsedModels(controllerData.getFrequentlyUsedCodes());
        buildLetterSections(controllerData.getLetterSections());
    }

    @Override
    protected void buildModels() {
        Resource dataResource = getDataResource();
        // The success payload is cast to ControllerData, so the data in Success must be
        // that type. Resource types not listed here add no models.
        if (dataResource instanceof Resource.Success) {
            buildSuccessModels((ControllerData) ((Resource.Success) dataResource).getData());
        } else if (dataResource instanceof Resource.ErrorResource) {
            buildErrorModels();
        } else if (dataResource instanceof Resource.LoadingResource) {
            buildLoadingModels();
        } else if (dataResource instanceof Resource.EmptyResource) {
            buildEmptyModels();
        }
    }

    /**
     * Reads through the delegate; setDataResource writes the same slot, and buildModels reads it
     * at the start of each build.
     */
    public final Resource getDataResource() {
        return (Resource) dataResourceDelegate.getValue(this, delegatedProperties[0]);
    }

    public final void setDataResource(Resource resource) {
        dataResourceDelegate.setValue(this, delegatedProperties[0], resource);
    }
}
