package app.photos

import com.ixsadex.android.datas.bean.Photo
import e.x.v

/**
 * Orders by date only, via v.w, on the two date fields.
 */
class PhotoDateComparator : Comparator<Photo> {

    override fun compare(photo: Photo, otherPhoto: Photo): Int {
        return v.w(photo.date, otherPhoto.date)
    }
}
