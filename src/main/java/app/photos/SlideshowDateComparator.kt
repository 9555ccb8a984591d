package app.photos

import com.ixsadex.android.datas.bean.Photo
import e.x.v

/**
 * Same ordering as PhotoDateComparator: date only, via v.w.
 */
class SlideshowDateComparator : Comparator<Photo> {

    override fun compare(photo: Photo, otherPhoto: Photo): Int {
        return v.w(photo.date, otherPhoto.date)
    }
}
