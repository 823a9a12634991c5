/*
 * Describes whether location can be used. Resolver.resolve first asks LocationUtil whether any
 * location provider is on and returns DisabledLocationStatus when none is. Otherwise it returns
 * whatever LocationPermission.INSTANCE.resolve gives.
 */
package location;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public interface LocationStatus
{
    /**
     * Shared stateless resolver; its constructor is private, so this field is the way to reach it.
     */
    public static final Resolver resolver = Resolver.INSTANCE ;

    public static final class Resolver
    {
        static final Resolver INSTANCE = new Resolver() ;

        private Resolver() {}

        public final LocationStatus resolve(Context context)
        {
            Intrinsics.checkNotNullParameter(context, "context") ;

            return (!LocationUtil.isLocationEnabled(context) ? DisabledLocationStatus.INSTANCE : LocationPermission.INSTANCE.resolve(context)) ;
        }
    }

    public static final class DisabledLocationStatus implements LocationStatus
    {
        public static final DisabledLocationStatus INSTANCE = new DisabledLocationStatus() ;

        private DisabledLocationStatus() {}

        @Override
        public String toString()
        {
            return "Disabled" ;
        }

        @Override
        public int hashCode()
        {
            // A fixed hash is consistent with equals, which treats every DisabledLocationStatus as
            // equal.
            return 1985534162;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj) return true ;

            return (obj instanceof DisabledLocationStatus) ;
        }
    }

}
