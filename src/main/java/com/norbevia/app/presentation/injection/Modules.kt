/*
 * Declares the app's Koin dependency graph in five modules: shared data tools, backend operations,
 * domain helpers, presenters with their view helpers, and product settings. A single definition is
 * created once, on first request, and then shared. A factory definition builds a new instance on
 * every request, so each presenter gets its own operations. An untyped get() resolves by the type
 * of the constructor parameter, while get<T>() fixes which operation fills each slot. If a
 * dependency has no definition, resolution fails when that dependency is first requested, not at
 * startup.
 */
package com.norbevia.app.presentation.injection

import com.cloudfiveapp.push.PushMessageReceiver
import com.google.gson.Gson
import com.norbevia.app.data.api.interceptor.HeadersInterceptor
import com.norbevia.app.data.operation.AddMessageOperation
import com.norbevia.app.data.operation.AssignTaskOperation
import com.norbevia.app.data.operation.ConnectAppOperation
import com.norbevia.app.data.operation.ConnectMacroFirstOperation
import com.norbevia.app.data.operation.DisconnectAppOperation
import com.norbevia.app.data.operation.DownloadImageOperation
import com.norbevia.app.data.operation.FavoriteWorkoutOperation
import com.norbevia.app.data.operation.GetAvailableTasksOperation
import com.norbevia.app.data.operation.GetConfigurationOperation
import com.norbevia.app.data.operation.GetGifsListOperation
import com.norbevia.app.data.operation.GetConnectedAppsOperation
import com.norbevia.app.data.operation.GetMemberStreaksImageOperation
import com.norbevia.app.data.operation.GetMessageListOperation
import com.norbevia.app.data.operation.GetPermissionsOperation
import com.norbevia.app.data.operation.GetProfileOperation
import com.norbevia.app.data.operation.GetStreaksOperation
import com.norbevia.app.data.operation.GetTaskListOperation
import com.norbevia.app.data.operation.GetTerraSessionOperation
import com.norbevia.app.data.operation.GetTimezoneListOperation
import com.norbevia.app.data.operation.GetWorkoutOperation
import com.norbevia.app.data.operation.SavePerformanceOperation
import com.norbevia.app.data.operation.UpdateTaskOperation
import com.norbevia.app.data.operation.UpdateWorkoutDateOperation
import com.norbevia.app.data.operation.UploadFileOperation
import com.norbevia.app.domain.logic.opener.AttachmentOpener
import com.norbevia.app.domain.presentation.message.MessageListPresenter
import com.norbevia.app.domain.presentation.apps.ConnectedAppsPresenter
import com.norbevia.app.domain.presentation.streaks.FetchAndPersistStreaksImage
import com.norbevia.app.domain.presentation.task.ManageClientTasksPresenter
import com.norbevia.app.domain.presentation.task.TaskListPresenter
import com.norbevia.app.domain.presentation.workout.ExerciseGroupPresenter
import com.norbevia.app.domain.presentation.workout.MoveWorkoutPresenter
import com.norbevia.app.domain.presentation.workout.WorkoutPresenter
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.healthConnect.HealthConnectManager
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.app.presentation.intercom.IntercomHandler
import com.norbevia.app.presentation.logic.notification.NotificationPushMessageReceiver
import com.norbevia.app.presentation.util.intercom.IntercomPreferences
import com.norbevia.app.data.operation.ChangeAvatarOperation
import com.norbevia.app.data.operation.GetAvailableAccountsOperation
import com.norbevia.app.data.operation.LogoutOperation
import com.norbevia.app.data.operation.RestartSessionOperation
import com.norbevia.app.data.operation.SaveAccountOperation
import com.norbevia.app.data.operation.UpdateProfileOperation
import com.norbevia.app.domain.presentation.account.NewProfilePresenter
import com.norbevia.app.domain.presentation.account.ProfilePresenter
import com.norbevia.app.domain.presentation.account.SwitchAccountsPresenter
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.norbevia.app.data.operation.GetAlbumListOperation
import com.norbevia.app.data.operation.GetFormOperation
import com.norbevia.app.data.operation.GetImpersonatedClientOperation
import com.norbevia.app.data.operation.SaveFormOperation
import com.norbevia.app.domain.presentation.album.AlbumListPresenter
import com.norbevia.app.domain.presentation.form.FormProgressPresenter
import com.norbevia.app.data.operation.AddPostOperation
import com.norbevia.app.data.operation.GetCommunitiesOperation
import com.norbevia.app.data.operation.GetCommunityPostsOperation
import com.norbevia.app.data.operation.GetCommunityUsersOperation
import com.norbevia.app.data.operation.GetPostCommentsOperation
import com.norbevia.app.data.operation.LikePostOperation
import com.norbevia.app.domain.presentation.communities.AddPostPresenter
import com.norbevia.app.domain.presentation.communities.CommunityPresenter
import com.norbevia.app.domain.presentation.communities.PostCommentPresenter
import com.norbevia.app.domain.presentation.mentions.MentionsHandler

/**
 * Both are created once for the app, so every caller uses the same Gson and the same OkHttpClient,
 * with one connection pool and one interceptor chain.
 */
val baseDataModule = module {
    single { Gson() }
    // Every request sent through this client passes through HeadersInterceptor, which is resolved
    // when the client is first built.
    single { OkHttpClient.Builder().addInterceptor(get<HeadersInterceptor>()).build() }
}

/**
 * Every operation is a factory, so two presenters that take the same operation type each receive a
 * separate instance. Each constructor argument is resolved by its type.
 */
val dataModule = module {
    factory { GetProfileOperation(get()) }
    factory { GetConfigurationOperation(get()) }
    factory { GetTimezoneListOperation(get()) }
    factory { GetTaskListOperation(get()) }
    factory { UpdateTaskOperation(get()) }
    factory { GetStreaksOperation(get()) }
    factory { GetMemberStreaksImageOperation(get()) }
    // DownloadImageOperation, like UploadFileOperation below, takes two dependencies, each
    // resolved by parameter type.
    factory { DownloadImageOperation(get(), get()) }
    factory { GetPermissionsOperation(get()) }
    factory { GetAvailableTasksOperation(get()) }
    factory { AssignTaskOperation(get()) }
    factory { UploadFileOperation(get(), get()) }
    factory { GetWorkoutOperation(get()) }
    factory { SavePerformanceOperation(get()) }
    factory { FavoriteWorkoutOperation(get()) }
    factory { UpdateWorkoutDateOperation(get()) }
    factory { GetFormOperation(get()) }
    factory { SaveFormOperation(get()) }
    factory { GetImpersonatedClientOperation(get()) }
    factory { GetAlbumListOperation(get()) }
    factory { GetMessageListOperation(get()) }
    factory { AddMessageOperation(get()) }
    factory { GetGifsListOperation(get()) }
    factory { UpdateProfileOperation(get()) }
    factory { ChangeAvatarOperation(get()) }
    factory { LogoutOperation(get()) }
    factory { RestartSessionOperation(get()) }
    factory { GetAvailableAccountsOperation(get()) }
    factory { SaveAccountOperation(get()) }
    factory { GetConnectedAppsOperation(get()) }
    factory { ConnectAppOperation(get()) }
    factory { ConnectMacroFirstOperation(get()) }
    factory { DisconnectAppOperation(get()) }
    factory { GetTerraSessionOperation(get()) }
    factory { GetCommunitiesOperation(get()) }
    factory { GetCommunityPostsOperation(get()) }
    factory { GetPostCommentsOperation(get()) }
    factory { GetCommunityUsersOperation(get()) }
    factory { AddPostOperation(get()) }
    factory { LikePostOperation(get()) }
}

/**
 * Domain helpers; each is a factory.
 */
val domainModule = module {
    // Gets its own new instances of the two streak-image operations defined in dataModule.
    factory { FetchAndPersistStreaksImage(get<GetMemberStreaksImageOperation>(), get<DownloadImageOperation>()) }
    factory { AttachmentOpener(get()) }
    // MentionsHandler has no dependencies; each request builds a new one.
    factory { MentionsHandler() }
}

val presentationModule = module {
    // Registered under the PushMessageReceiver type only, so code asks for that interface and
    // receives the NotificationPushMessageReceiver instance.
    single<PushMessageReceiver> { NotificationPushMessageReceiver(get()) }
    // One ParametersSerializer is shared by every class that injects it, including both fragments
    // that write intent parameters with it.
    single { ParametersSerializer(get()) }
    // A factory, so each TaskListFragment gets its own presenter. The typed gets fix the
    // constructor order: task list, task update, streaks, streak image, configuration and
    // permissions.
    factory {
        TaskListPresenter(get<GetTaskListOperation>(), get<UpdateTaskOperation>(), get<GetStreaksOperation>(),
                get<FetchAndPersistStreaksImage>(), get<GetConfigurationOperation>(), get<GetPermissionsOperation>())
    }
    factory { ManageClientTasksPresenter(get<GetAvailableTasksOperation>(), get<AssignTaskOperation>()) }
    // The Intercom preferences and handler are singles, so YouFragment's help desk uses the same
    // handler as every other class that injects it.
    single { IntercomPreferences(get()) }
    single { IntercomHandler(get()) }
    factory { WorkoutPresenter(get<GetWorkoutOperation>()) }
    factory { ExerciseGroupPresenter(get<SavePerformanceOperation>(), get<FavoriteWorkoutOperation>()) }
    factory { MoveWorkoutPresenter(get<UpdateWorkoutDateOperation>()) }
    factory {
        FormProgressPresenter(get<GetFormOperation>(), get<SaveFormOperation>(), get<GetImpersonatedClientOperation>(),
                get<GetProfileOperation>())
    }
    factory { AlbumListPresenter(get<GetAlbumListOperation>()) }
    // The first argument has no type given and is resolved by its parameter type.
    factory {
        MessageListPresenter(get(), get<GetMessageListOperation>(), get<AddMessageOperation>(), get<UploadFileOperation>(),
                get<GetGifsListOperation>())
    }
    // NewProfilePresenter and the ProfilePresenter below take the same four operations in the same
    // order; ProfilePresenter adds LogoutOperation.
    factory {
        NewProfilePresenter(get<GetTimezoneListOperation>(), get<GetProfileOperation>(), get<UpdateProfileOperation>(),
                get<ChangeAvatarOperation>())
    }
    factory {
        ProfilePresenter(get<GetTimezoneListOperation>(), get<GetProfileOperation>(), get<UpdateProfileOperation>(),
                get<ChangeAvatarOperation>(), get<LogoutOperation>())
    }
    // Switching accounts uses its own list, save and session-restart operations.
    factory { SwitchAccountsPresenter(get<GetAvailableAccountsOperation>(), get<SaveAccountOperation>(), get<RestartSessionOperation>()) }
    // A single, so its ConnectAppOperation is built once and kept for the app's lifetime, while
    // ConnectedAppsPresenter below gets a new one each time. The first argument is resolved by its
    // parameter type.
    single { HealthConnectManager(get(), get<ConnectAppOperation>()) }
    factory {
        ConnectedAppsPresenter(get<GetConnectedAppsOperation>(), get<ConnectAppOperation>(), get<ConnectMacroFirstOperation>(),
                get<GetTerraSessionOperation>())
    }
    // CommunityPresenter takes GetConfigurationOperation just as TaskListPresenter does, but as a
    // factory each gets a separate instance.
    factory { CommunityPresenter(get<GetCommunityPostsOperation>(), get<GetPostCommentsOperation>(), get<GetConfigurationOperation>()) }
    // PostCommentPresenter and AddPostPresenter take the same argument list. The last, untyped
    // argument is resolved by its parameter type.
    factory {
        PostCommentPresenter(get<AddPostOperation>(), get<GetProfileOperation>(), get<UploadFileOperation>(),
                get<GetCommunityUsersOperation>(), get())
    }
    factory {
        AddPostPresenter(get<AddPostOperation>(), get<GetProfileOperation>(), get<UploadFileOperation>(),
                get<GetCommunityUsersOperation>(), get())
    }
}

/**
 * The product's settings: the backend's URLs (system properties, this machine by default) and
 * the client flag.
 */
val productModule = module {
    // Qualified by name, so code must ask for it with named("apiUrl"); a plain String request
    // would not find it. The property is read once, when the single is first resolved.
    single(named("apiUrl")) { System.getProperty("norbevia.api.url", "http://localhost:8080/api/") }
    // The same rule holds for the socket address, under the socketUrl qualifier.
    single(named("socketUrl")) { System.getProperty("norbevia.socket.url", "ws://localhost:8080/cable") }
    // The client flag is captured when first resolved and then kept, whereas
    // TaskListFragment.isClientUser reads the application on every access.
    single(named("isClient")) { NorbeViaApplication.instance.isClient() }
}
