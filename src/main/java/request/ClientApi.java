/*
 * Registers API modules or subscribes with an ApiRequest; each call returns an ApiTask.
 */
package request;

import modules.ApiModule;
import tasks.ApiTask;

public interface ClientApi {
    ApiTask register(ApiModule... apis);
    ApiTask subscribe(ApiRequest request);
}
