// Stand-in for the tracker SDK's registry.JobCallbackRegistry (SDK not served): the callback
// configuration a JobConfig carries.
package registry;

public interface JobCallbackRegistry {
}
