package com.norbevia.app.presentation.injection

import com.cloudfiveapp.push.PushMessageReceiver
import com.google.gson.Gson
import com.norbevia.app.data.api.interceptor.HeadersInterceptor
import com.norbevia.app.data.operation.AssignTaskOperation
import com.norbevia.app.data.operation.DownloadImageOperation
import com.norbevia.app.data.operation.GetAvailableTasksOperation
import com.norbevia.app.data.operation.GetConfigurationOperation
import com.norbevia.app.data.operation.GetMemberStreaksImageOperation
import com.norbevia.app.data.operation.GetPermissionsOperation
import com.norbevia.app.data.operation.GetProfileOperation
import com.norbevia.app.data.operation.GetStreaksOperation
import com.norbevia.app.data.operation.GetTaskListOperation
import com.norbevia.app.data.operation.GetTimezoneListOperation
import com.norbevia.app.data.operation.UpdateTaskOperation
import com.norbevia.app.data.operation.UploadFileOperation
import com.norbevia.app.domain.presentation.streaks.FetchAndPersistStreaksImage
import com.norbevia.app.domain.presentation.task.ManageClientTasksPresenter
import com.norbevia.app.domain.presentation.task.TaskListPresenter
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import com.norbevia.app.presentation.logic.notification.NotificationPushMessageReceiver
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.norbevia.app.data.operation.AddPostOperation
import com.norbevia.app.data.operation.GetCommunitiesOperation
import com.norbevia.app.data.operation.GetCommunityPostsOperation
import com.norbevia.app.data.operation.GetCommunityUsersOperation
import com.norbevia.app.data.operation.GetPostCommentsOperation
import com.norbevia.app.data.operation.LikePostOperation
import com.norbevia.app.domain.presentation.communities.CommunityPresenter
import com.norbevia.app.domain.presentation.communities.PostCommentPresenter
import com.norbevia.app.domain.presentation.mentions.MentionsHandler

val baseDataModule = module {
    single { Gson() }
    single { OkHttpClient.Builder().addInterceptor(get<HeadersInterceptor>()).build() }
}

val dataModule = module {
    factory { GetProfileOperation(get()) }
    factory { GetConfigurationOperation(get()) }
    factory { GetTimezoneListOperation(get()) }
    factory { GetTaskListOperation(get()) }
    factory { UpdateTaskOperation(get()) }
    factory { GetStreaksOperation(get()) }
    factory { GetMemberStreaksImageOperation(get()) }
    factory { DownloadImageOperation(get(), get()) }
    factory { GetPermissionsOperation(get()) }
    factory { GetAvailableTasksOperation(get()) }
    factory { AssignTaskOperation(get()) }
    factory { UploadFileOperation(get(), get()) }
    factory { GetCommunitiesOperation(get()) }
    factory { GetCommunityPostsOperation(get()) }
    factory { GetPostCommentsOperation(get()) }
    factory { GetCommunityUsersOperation(get()) }
    factory { AddPostOperation(get()) }
    factory { LikePostOperation(get()) }
}

val domainModule = module {
    factory { FetchAndPersistStreaksImage(get<GetMemberStreaksImageOperation>(), get<DownloadImageOperation>()) }
    factory { MentionsHandler() }
}

val presentationModule = module {
    single<PushMessageReceiver> { NotificationPushMessageReceiver(get()) }
    single { ParametersSerializer(get()) }
    factory {
        TaskListPresenter(get<GetTaskListOperation>(), get<UpdateTaskOperation>(), get<GetStreaksOperation>(),
                get<FetchAndPersistStreaksImage>(), get<GetConfigurationOperation>(), get<GetPermissionsOperation>())
    }
    factory { ManageClientTasksPresenter(get<GetAvailableTasksOperation>(), get<AssignTaskOperation>()) }
    factory { CommunityPresenter(get<GetCommunityPostsOperation>(), get<GetPostCommentsOperation>(), get<GetConfigurationOperation>()) }
    factory {
        PostCommentPresenter(get<AddPostOperation>(), get<GetProfileOperation>(), get<UploadFileOperation>(),
                get<GetCommunityUsersOperation>(), get())
    }
}

/**
 * The product's settings: the backend's URLs (system properties, this machine by default) and
 * the client flag.
 */
val productModule = module {
    single(named("apiUrl")) { System.getProperty("norbevia.api.url", "http://localhost:8080/api/") }
    single(named("socketUrl")) { System.getProperty("norbevia.socket.url", "ws://localhost:8080/cable") }
    single(named("isClient")) { NorbeViaApplication.instance.isClient() }
}
